/*
 * Draws the settings drawable as an icon tinted with ColorPalette's content color. It is a
 * two-argument function, and SettingsComposables wraps its shared INSTANCE; invoke unboxes the
 * Composer and the int flags and passes them to render.
 */
package com.dalnolix.account.presentation.settings.composable;

import androidx.compose.material.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.PainterResources_androidKt;

import com.dalnolix.DrawableResources;
import com.dalnolix.app.presentation.ColorPalette;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class IconContent implements Function2 {

    public static final IconContent INSTANCE = new IconContent();

    IconContent() {
    }

    public final void render(Composer composer, int i2) {
        // When the composer reports skipping and the masked flag bits equal 2, the whole group is
        // skipped and nothing is drawn again.
        if ((i2 & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        IconKt.Icon_ww6aTOc_3(
                PainterResources_androidKt.painterResource(DrawableResources.settingsIcon, composer, 0),
                null,
                null,
                ColorPalette.getContentColor(),
                composer,
                3128,
                4
        );
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        render((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
