/*
 * Holds the fifteen arguments of an AutoSizeTextButtonKt.drawAutoSizeTextButton call and replays
 * them on invoke, adding the Composer and Integer it receives as the final two arguments. Fields
 * are final, so every invocation repeats the same captured values.
 */
package com.dalnolix.app.composables;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StyledTextLambda implements Function2 {
    /**
     * Colors are held as long, the form Compose's Color value class takes on the JVM.
     */
    public final long $backgroundColor;
    public final BorderStroke $border;
    public final long $contentColor;
    public final long $textColor;
    public final FontFamily f$fontFamily;
    public final float f$fontSize;
    public final FontWeight f$fontWeight;
    public final int f$flags;
    public final float f$letterSpacing;
    public final float f$lineHeight;
    public final int f$maxLines;
    public final int f$minLines;
    public final Modifier f$modifier;
    public final Function0 f$onClick;
    public final String f$text;

    /**
     * Parameter roles by position: j, j2, j3 are text, background and content colors; f, f2, f3
     * font size, line height and letter spacing; texture2D is the border; i, i2, i3 max lines, min
     * lines and flags.
     */
    public StyledTextLambda(String str, long j, long j2, long j3, FontFamily fontFamily, FontWeight fontWeight, Modifier modifier, float f, float f2, float f3, BorderStroke texture2D, Function0 function0, int i, int i2, int i3) {
        this.f$text = str;
        this.$textColor = j;
        this.$backgroundColor = j2;
        this.$contentColor = j3;
        this.f$fontFamily = fontFamily;
        this.f$fontWeight = fontWeight;
        this.f$modifier = modifier;
        this.f$fontSize = f;
        this.f$lineHeight = f2;
        this.f$letterSpacing = f3;
        this.$border = texture2D;
        this.f$onClick = function0;
        this.f$maxLines = i;
        this.f$minLines = i2;
        this.f$flags = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return AutoSizeTextButtonKt.drawAutoSizeTextButton(this.f$text, this.$textColor, this.$backgroundColor, this.$contentColor, this.f$fontFamily, this.f$fontWeight, this.f$modifier, this.f$fontSize, this.f$lineHeight, this.f$letterSpacing, this.$border, this.f$onClick, this.f$maxLines, this.f$minLines, this.f$flags, (Composer) obj, (Integer) obj2);
    }
}
