package com.dalnolix.onboarding.auth.passwordless.login.code;

import t.a_2;

public abstract class VerifyCodeLoginInjector implements a_2 {
    /**
     * Assigns eventsTracker directly, so that field cannot be private.
     */
    public static void injectState(VerifyCodeLoginFragment instance, PinCodeImpressionTracker eventsTracker) {
        instance.eventsTracker = eventsTracker;
    }
}
