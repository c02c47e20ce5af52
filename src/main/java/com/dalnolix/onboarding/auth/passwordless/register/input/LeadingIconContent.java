/*
 * Draws the input field's leading icon, the inputFieldIcon drawable tinted black, as the body of a
 * Compose lambda. InputComposables wraps the single INSTANCE as its leading-icon lambda. Compose
 * calls invoke, which unboxes the composer and int arguments and hands them to drawLeadingIcon.
 */
package com.dalnolix.onboarding.auth.passwordless.register.input;

import androidx.compose.material.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.res.PainterResources_androidKt;

import com.dalnolix.DrawableResources;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A composable class for the content to be shown in the leading icon
 */
final class LeadingIconContent implements Function2 {
    public static final LeadingIconContent INSTANCE = new LeadingIconContent();
    LeadingIconContent() {
    }

    public final void drawLeadingIcon(Composer composer, int i) {
        // When the mask test on i passes and the composer can skip, the group is skipped and
        // nothing is redrawn.
        if ((i & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            IconKt.Icon_ww6aTOc_3(PainterResources_androidKt.painterResource(DrawableResources.inputFieldIcon, composer, 0), null, null, Color.Companion.getBlack_0d7_KjU(), composer, 3128, 4);
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The second argument must be a Number, or the cast throws.
        drawLeadingIcon((Composer)obj, ((Number)obj2).intValue());
        return Unit.INSTANCE;
    }
}
