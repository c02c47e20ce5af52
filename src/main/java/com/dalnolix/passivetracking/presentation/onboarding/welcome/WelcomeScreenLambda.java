/*
 * Compose content lambda that emits one ResourceImageButton with DrawableResources.welcomeImage;
 * invoke casts its arguments to a Composer and an int flag and returns Unit.
 */
package com.dalnolix.passivetracking.presentation.onboarding.welcome;

import androidx.compose.runtime.Composer;

import com.dalnolix.DrawableResources;
import com.dalnolix.passivetracking.presentation.composables.TrackingStatusViews;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class WelcomeScreenLambda implements Function2 {
    public static final WelcomeScreenLambda instance = new WelcomeScreenLambda();

    public final void renderContent(Composer composer, int i) {
        // Skips only if the flags masked with 11 equal 2 and the composer can skip: i=2 skips,
        // while i=0 or i=3 draws the button.
        if ((i & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            TrackingStatusViews.ResourceImageButton(DrawableResources.welcomeImage, null, composer, 0, 2);
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        renderContent((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
