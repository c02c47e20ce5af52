/*
 * Draws a single caption: content reads the label string resource, styles it with the app font
 * family and palette text color, and passes it to AppText.Caption. invoke casts the untyped
 * composer and change flags so the composable lambda can call it.
 */
package com.dalnolix.plus.presentation.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import com.dalnolix.AppStrings;
import com.dalnolix.app.AppTheme;
import com.dalnolix.app.composables.AppText;
import com.dalnolix.app.presentation.ColorPalette;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class StringLabelContent implements Function2 {

    public static final StringLabelContent INSTANCE = new StringLabelContent();

    public final void content(Composer composer, int i) {
        // Skip recomposition when nothing changed
        if ((i & 0xb) != 2 || !composer.getSkipping()) {
            String text = StringResources_androidKt.stringResource(AppStrings.labelText, composer, 0);
            FontFamily fontFamily = AppTheme.getAppFontFamily();
            long sp = TextUnitKt.getSp(16);
            // The first size, 16 sp, sets the font size. This one, 28 sp, fills the style's
            // line-height slot and spaces lines wider than the text.
            long sp2 = TextUnitKt.getSp(28);
            long textColor = ColorPalette.getTextColor();
            FontWeight.Companion companion = FontWeight.Companion;
            AppText.Caption(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, new TextStyle(textColor, sp, companion.getNormal(), null, null, fontFamily, null, 0L, null, null, null, 0L, null, null, null, 0, 0, sp2, null, null, null, 0, 0, null, 16646104, null), composer, 0, 0, 65534);
        } else {
            // When skipping, this advances the composer past the group's saved content so later
            // groups still line up.
            composer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // A composer that is not a Composer, or flags that are not a Number, throw
        // ClassCastException in these casts.
        content((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
