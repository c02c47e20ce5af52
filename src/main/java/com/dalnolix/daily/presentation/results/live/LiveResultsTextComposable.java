/*
 * Shows the string AppStrings.resultsTitle as bold text in the app font family, at 20 sp with a 24
 * sp line height and colored ColorPalette.getTextColor(). The singleton is a Function2 that
 * composition calls with a Composer and change flags.
 */
package com.dalnolix.daily.presentation.results.live;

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

final class LiveResultsTextComposable implements Function2 {
    public static final LiveResultsTextComposable instance;

    public final void content(Composer $composer, int $changed) {
        // Text is emitted unless the flags masked with 11 equal 2 and the composer reports
        // skipping; then skipToGroupEnd reuses the earlier output.
        if (($changed & 11) != 2 || !$composer.getSkipping()) {
            String text = StringResources_androidKt.stringResource(AppStrings.resultsTitle, $composer, 0);
            FontFamily fontFamily = AppTheme.getAppFontFamily();
            // TextUnit values are carried as long, so the font size and line height sit in long
            // locals.
            long fontSize = TextUnitKt.getSp(20);
            FontWeight fontWeight = FontWeight.Companion.getBold();
            long lineHeight = TextUnitKt.getSp(24);
            TextKt.Text__4IGK_g(text, null, ColorPalette.getTextColor(), fontSize, null, fontWeight, fontFamily, 0L, null, null, lineHeight, 0, false, 0, 0, null, null, $composer, 1772928, 6, 129938);
        } else {
            $composer.skipToGroupEnd();
        }

    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Casts the first argument to Composer and unboxes the second through Number, then returns
        // Unit because Function2 must return a value.
        this.content((Composer)p1, ((Number)p2).intValue());
        return Unit.INSTANCE;
    }

    static {
        instance = new LiveResultsTextComposable();
    }
}
