/*
 * Draws DrawableResources.icon as a Material icon 24 dp square, tinted black. The singleton is a
 * Function2 that composition calls with a Composer and change flags.
 */
package com.dalnolix.daily.presentation.survey;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.Dp;

import com.dalnolix.DrawableResources;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class SurveyIconComposable implements Function2 {
    public static final SurveyIconComposable instance;

    public final void content(Composer $composer, int $changed) {
        // The icon is drawn unless the flags masked with 11 equal 2 and the composer reports
        // skipping; then skipToGroupEnd keeps the earlier result.
        if (($changed & 11) != 2 || !$composer.getSkipping()) {
            Painter painter = PainterResources_androidKt.painterResource(DrawableResources.icon, $composer, 0);
            // The tint is fixed black rather than taken from a palette, so it does not follow any
            // theme color.
            long tint = Color.Companion.getBlack_0d7_KjU();
            // The size modifier fixes both width and height at 24 dp, whatever size the painter
            // reports.
            IconKt.Icon_ww6aTOc_3(painter, null, SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(24)), tint, $composer, 3512, 0);
        } else {
            $composer.skipToGroupEnd();
        }

    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // The first argument must be a Composer and the second a Number; the returned Unit only
        // satisfies Function2.
        this.content((Composer)p1, ((Number)p2).intValue());
        return Unit.INSTANCE;
    }

    static {
        instance = new SurveyIconComposable();
    }
}
