/*
 * Draws the certificate image as a resource image button when Compose invokes it. The image is not
 * redrawn when the changed flags report no change and the composer is skipping.
 */
package com.dalnolix.passivetracking.presentation.onboarding.certificate;

import androidx.compose.runtime.Composer;

import com.dalnolix.DrawableResources;
import com.dalnolix.passivetracking.presentation.composables.TrackingStatusViews;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class CertificateComposablesHeader implements Function2 {
    public static final CertificateComposablesHeader INSTANCE = new CertificateComposablesHeader();

    public final void render(Composer composer, int changed) {
        if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else
            TrackingStatusViews.ResourceImageButton(DrawableResources.certificateImage, null, composer, 0, 2);
    }

    /**
     * Casts the generic arguments to the Composer and the int changed flags before rendering; an
     * argument of the wrong type throws ClassCastException.
     */
    @Override
    public Object invoke(Object p1, Object p2) {
        render((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }
}
