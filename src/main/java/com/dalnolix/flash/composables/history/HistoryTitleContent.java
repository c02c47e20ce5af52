package com.dalnolix.flash.composables.history;

import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.PlatformTextStyle;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import com.dalnolix.AppStrings;
import com.dalnolix.app.AppTheme;
import com.dalnolix.app.presentation.ColorPalette;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Singleton two-argument lambda that draws the localized history title. It uses the app font
 * family in bold and the palette's content color, at 20 sp with 28 sp line height. invoke unboxes
 * the flags and delegates to content.
 */
final class HistoryTitleContent implements Function2 {
    public static final HistoryTitleContent INSTANCE = new HistoryTitleContent();

    @Override
    public Object invoke(Object obj, Object obj2) {
        content((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void content(Composer composer, int changed) {
        // Same skip test as a no-argument composable: skipped only when masked bits give 2 and the
        // composer is skipping, returning before any resource lookup.
        if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        String stringResource = StringResources_androidKt.stringResource(AppStrings.historyTitle, composer, 0);
        FontFamily appFontFamily = AppTheme.getAppFontFamily();
        long sp = TextUnitKt.getSp(20);
        // Passed as the line-height argument. 28 sp also appears in the TextStyle, next to a
        // PlatformTextStyle built with includeFontPadding false.
        long sp2 = TextUnitKt.getSp(28);
        TextKt.Text__4IGK_g(stringResource, null, ColorPalette.getContentColor(), sp, null, FontWeight.Companion.getBold(), appFontFamily, 0L, null, null, sp2, 0, false, 0, 0, null, new TextStyle(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(28), null, new PlatformTextStyle(false), null, 0, 0, null, 16121855, null), composer, 1772928, 6, 64402);
    }
}
