/*
 * Renders a 24 dp search icon from DrawableResources.searchIcon with no content description,
 * tinted with ColorPalette.getIconTint(). SelectRegionIcons wraps the shared INSTANCE as a
 * composable lambda.
 */
package com.dalnolix.onboarding.select.composable;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.Dp;

import com.dalnolix.DrawableResources;
import com.dalnolix.app.presentation.ColorPalette;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class SearchTagIconComposable implements Function2 {

    public static final SearchTagIconComposable INSTANCE = new SearchTagIconComposable();

    public final void renderContent(Composer composer, int changed) {
        // Redraws unless changed & 11 is 2 while the composer is skipping. For example, changed =
        // 6 gives 6 & 11 = 2, so the call skips.
        if ((changed & 11) != 2 || !composer.getSkipping()) {
            // The Search_Tag test tag is applied after the size, so UI tests can locate this icon
            // by that tag.
            IconKt.Icon_ww6aTOc_3(PainterResources_androidKt.painterResource(DrawableResources.searchIcon, composer, 0), null, TestTagKt.testTag(SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(24)), "Search_Tag"), ColorPalette.getIconTint(), composer, 3512, 0);
            return;
        }
        composer.skipToGroupEnd();
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        renderContent((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
