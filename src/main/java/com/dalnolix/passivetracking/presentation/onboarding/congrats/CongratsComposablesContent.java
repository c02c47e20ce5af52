/*
 * Draws the congratulations image as a resource image button whenever Compose invokes it through
 * the generic two-argument function interface.
 */
package com.dalnolix.passivetracking.presentation.onboarding.congrats;

import androidx.compose.runtime.Composer;

import com.dalnolix.DrawableResources;
import com.dalnolix.passivetracking.presentation.composables.TrackingStatusViews;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class CongratsComposablesContent implements Function2 {
    public static final CongratsComposablesContent INSTANCE = new CongratsComposablesContent();

    public final void render(Composer composer, int changed) {
        // A changed value of 2 (2 & 11 == 2) with a skipping composer reuses the earlier output,
        // while 0 (0 & 11 == 0) always draws.
        if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            TrackingStatusViews.ResourceImageButton(DrawableResources.congratsImage, null, composer, 0, 2);
        }
    }

    @Override
    public Object invoke(Object p1, Object p2) {

        render((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }
}
