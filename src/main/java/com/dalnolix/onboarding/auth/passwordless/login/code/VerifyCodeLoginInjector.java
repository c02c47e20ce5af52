/*
 * injectState stores the PinCodeImpressionTracker directly in the fragment's eventsTracker field,
 * so that field must not be private.
 */
package com.dalnolix.onboarding.auth.passwordless.login.code;

import dagger.MembersInjector;

public abstract class VerifyCodeLoginInjector implements MembersInjector {
    public static void injectState(VerifyCodeLoginFragment instance, PinCodeImpressionTracker eventsTracker) {
        instance.eventsTracker = eventsTracker;
    }
}
