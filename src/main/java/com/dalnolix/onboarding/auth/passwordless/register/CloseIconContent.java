/*
 * Draws the default filled close icon, tinted with ColorPalette.getIconTint(), as the body of a
 * Compose lambda. RegisterComposableSingletons wraps the single INSTANCE. Compose calls invoke,
 * which unboxes the composer and int arguments and passes them to drawCloseIcon.
 */
package com.dalnolix.onboarding.auth.passwordless.register;

import androidx.compose.material.IconKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.runtime.Composer;

import com.dalnolix.app.presentation.ColorPalette;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A composable class for the content to be shown in the close icon
 */
final class CloseIconContent implements Function2 {
    /**
     * Shared stateless instance that RegisterComposableSingletons wraps in its cached lambda.
     */
    public static final CloseIconContent INSTANCE = new CloseIconContent();
    CloseIconContent() {
    }

    public final void drawCloseIcon(Composer composer, int i) {
        // When the mask test on i passes and the composer allows skipping, the whole group is
        // skipped and no icon is emitted. Otherwise the icon is drawn again.
        if ((i & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            IconKt.Icon_ww6aTOc(CloseKt.getClose(Icons.INSTANCE.getDefault()), null, null, ColorPalette.getIconTint(), composer, 3120, 4);
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The second argument must be a Number, or the cast throws.
        drawCloseIcon((Composer)obj, ((Number)obj2).intValue());
        return Unit.INSTANCE;
    }
}
