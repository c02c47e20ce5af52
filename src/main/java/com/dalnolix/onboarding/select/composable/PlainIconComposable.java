/*
 * Renders a fixed 24 dp icon from DrawableResources.plainIcon, tinted black, with no content
 * description. SelectRegionIcons wraps the stateless INSTANCE as a composable lambda.
 */
package com.dalnolix.onboarding.select.composable;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.Dp;

import com.dalnolix.DrawableResources;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class PlainIconComposable implements Function2 {

    public static final PlainIconComposable INSTANCE = new PlainIconComposable();

    public final void renderContent(Composer composer, int changed) {
        // Drawing is skipped only when changed & 11 equals 2 and the composer is skipping. For
        // example, changed = 2 gives 2 & 11 = 2, so a skipping composer jumps to the group end
        // instead.
        if ((changed & 11) != 2 || !composer.getSkipping()) {
            IconKt.Icon_ww6aTOc_3(PainterResources_androidKt.painterResource(DrawableResources.plainIcon, composer, 0), null, SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(24)), Color.Companion.getBlack_0d7_KjU(), composer, 3512, 0);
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
