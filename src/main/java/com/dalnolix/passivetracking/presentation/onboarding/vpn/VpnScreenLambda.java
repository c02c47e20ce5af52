/*
 * Compose content lambda that draws one ResourceImageButton with DrawableResources.vpnImage;
 * invoke unpacks the Composer and the int flags and returns Unit.
 */
package com.dalnolix.passivetracking.presentation.onboarding.vpn;

import androidx.compose.runtime.Composer;

import com.dalnolix.DrawableResources;
import com.dalnolix.passivetracking.presentation.composables.TrackingStatusViews;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class VpnScreenLambda implements Function2 {
    public static final VpnScreenLambda instance = new VpnScreenLambda();

    public final void renderContent(Composer composer, int i) {
        // Skips only when the flags masked with 11 equal 2 and the composer allows skipping: i=2
        // gives 2&11=2 and skips, while i=0 or i=3 draws the button.
        if ((i & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            TrackingStatusViews.ResourceImageButton(DrawableResources.vpnImage, null, composer, 0, 2);
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        renderContent((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
