/*
 * Keeps the twelve arguments of an AutoSizeTextKt.AutoSizeText call and forwards them, followed by
 * the Composer and Integer passed to invoke, returning its result.
 */
package com.dalnolix.app.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;

import kotlin.jvm.functions.Function2;

public final class TextLambda implements Function2 {
    public final long $backgroundColor;
    public final long $color;
    public final boolean $softWrap;
    public final FontFamily f$fontFamily;
    public final FontWeight f$fontWeight;
    public final int f$flags$inlined;
    /**
     * A long here, unlike the float letterSpacing in StyledTextLambda, so values cannot be copied
     * between the two without conversion.
     */
    public final long f$letterSpacing;
    public final int f$maxLines;
    public final Modifier f$modifier;
    public final String f$text;
    public final int f$mask$inlined;
    public final int f$extra;

    /**
     * Order differs from StyledTextLambda: modifier comes before fontWeight; j3 is letterSpacing
     * and i2, i3, i4 are flags, mask and extra, forwarded unchanged.
     */
    public TextLambda(String str, long j, long j2, FontFamily fontFamily, Modifier modifier, FontWeight fontWeight, boolean z, int i, long j3, int i2, int i3, int i4) {
        this.f$text = str;
        this.$color = j;
        this.$backgroundColor = j2;
        this.f$fontFamily = fontFamily;
        this.f$modifier = modifier;
        this.f$fontWeight = fontWeight;
        this.$softWrap = z;
        this.f$maxLines = i;
        this.f$letterSpacing = j3;
        this.f$flags$inlined = i2;
        this.f$mask$inlined = i3;
        this.f$extra = i4;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return AutoSizeTextKt.AutoSizeText(this.f$text, this.$color, this.$backgroundColor, this.f$fontFamily, this.f$modifier, this.f$fontWeight, this.$softWrap, this.f$maxLines, this.f$letterSpacing, this.f$flags$inlined, this.f$mask$inlined, this.f$extra, (Composer) obj, (Integer) obj2);
    }
}
