/*
 * Compose content lambda that shows the search_label string as Text in the app font family, in the
 * palette's search colour, at a 14 sp size with a 20 sp line height.
 */
package com.dalnolix.search;

import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.TextUnitKt;

import com.dalnolix.R;
import com.dalnolix.app.AppTheme;
import com.dalnolix.app.presentation.ColorPalette;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class SearchTextComposable implements Function2 {
    public static final SearchTextComposable INSTANCE = new SearchTextComposable();

    SearchTextComposable() {
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Content((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    /**
     * Same skip rule as the icon: with i = 2 (2 & 11 = 2) and a skipping composer nothing is
     * emitted, and any i whose masked value is not 2 renders the text.
     */
    public final void Content(Composer composer, int i) {
        if (!((i & 11) == 2 && composer.getSkipping())) {
            TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(R.string.search_label, composer, 0), null, ColorPalette.getSearchTextColor(), TextUnitKt.getSp(14), null, null, AppTheme.getAppFontFamily(), 0L, null, null, TextUnitKt.getSp(20), 0, false, 0, 0, null, null, composer, 1576320, 6, 129970);
        } else {
            composer.skipToGroupEnd();
        }
    }
}
