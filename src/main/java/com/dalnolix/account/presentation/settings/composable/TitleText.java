/*
 * Draws the localized settings title as bold text in the app font family and ColorPalette's
 * content color. It follows the same pattern as IconContent: a shared INSTANCE whose invoke
 * unboxes the Composer and the flags and calls render.
 */
package com.dalnolix.account.presentation.settings.composable;

import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import com.dalnolix.AppStrings;
import com.dalnolix.app.AppTheme;
import com.dalnolix.app.presentation.ColorPalette;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class TitleText implements Function2 {

    public static final TitleText INSTANCE = new TitleText();

    TitleText() {
    }

    public final void render(Composer composer, int i2) {
        // If the composer is skipping and the masked flags equal 2, the text is not laid out
        // again.
        if ((i2 & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // The string and the font family are looked up again on every render that is not skipped.
        String stringResource = StringResources_androidKt.stringResource(AppStrings.settings, composer, 0);
        FontFamily appFontFamily = AppTheme.getAppFontFamily();
        // By position in the Text call below, 20 sp becomes the font size and 24 sp the line
        // height.
        long sp = TextUnitKt.getSp(20);
        long sp2 = TextUnitKt.getSp(24);
        TextKt.Text__4IGK_g(
                stringResource,
                null,
                ColorPalette.getContentColor(),
                sp,
                null,
                FontWeight.Companion.getBold(),
                appFontFamily,
                0L,
                null,
                null,
                sp2,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                1772928,
                6,
                129938
        );
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        // The second argument must be a Number, or the unboxing throws ClassCastException before
        // render runs.
        render((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
