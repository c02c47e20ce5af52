/*
 * Draws DrawableResources.icon as a Material icon tinted with ColorPalette.getTextColor(). The
 * singleton is a Function2 that composition calls with a Composer and change flags.
 */
package com.dalnolix.daily.presentation.results.live;

import androidx.compose.material.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

import com.dalnolix.DrawableResources;
import com.dalnolix.app.presentation.ColorPalette;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class LiveResultsIconComposable implements Function2 {
    public static final LiveResultsIconComposable instance;

    public final void content(Composer $composer, int $changed) {
        // The body runs unless the flags masked with 11 equal 2 and the composer is skipping; in
        // that case skipToGroupEnd keeps what was drawn before.
        if (($changed & 11) != 2 || !$composer.getSkipping()) {
            Painter painter = PainterResources_androidKt.painterResource(DrawableResources.icon, $composer, 0);
            IconKt.Icon_ww6aTOc_3(painter, null, null, ColorPalette.getTextColor(), $composer, 3128, 4);
        } else {
            $composer.skipToGroupEnd();
        }

    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // The second argument is unboxed through Number, so any non-numeric value fails the cast
        // before content runs.
        this.content((Composer)p1, ((Number)p2).intValue());
        return Unit.INSTANCE;
    }

    static {
        instance = new LiveResultsIconComposable();
    }
}
