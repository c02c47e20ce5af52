/*
 * Singleton two-argument lambda that draws the history icon tinted with the palette's content
 * color. invoke unboxes the int flags, delegates to content, and returns Unit.
 */
package com.dalnolix.flash.composables.history;

import androidx.compose.material.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.PainterResources_androidKt;

import com.dalnolix.DrawableResources;
import com.dalnolix.app.presentation.ColorPalette;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class HistoryIconContent implements Function2 {
    public static final HistoryIconContent INSTANCE = new HistoryIconContent();

    @Override
    public Object invoke(Object obj, Object obj2) {
        content((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void content(Composer composer, int changed) {
        // 11 keeps bits 0, 1 and 3. The result 2 means the force bit is clear and the input is
        // unchanged, so the icon is skipped only then and only while the composer allows skipping.
        if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            IconKt.Icon_ww6aTOc_3(PainterResources_androidKt.painterResource(DrawableResources.historyIcon, composer, 0), null, null, ColorPalette.getContentColor(), composer, 3128, 4);
        }
    }
}
