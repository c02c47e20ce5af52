/*
 * Two static setters assign injected dependencies directly to EnterEmailLoginFragment fields.
 * setRegisterState stores the RegistrationFlowNavigator in registrationHelper, and setLoginState
 * stores the EventsTracker in eventsTracker.
 */
package com.dalnolix.onboarding.auth.passwordless.login.email;

import com.dalnolix.onboarding.auth.passwordless.register.RegistrationFlowNavigator;

import dagger.MembersInjector;

public abstract class EnterEmailLoginInjector implements MembersInjector {
    public static void setRegisterState(EnterEmailLoginFragment instance, RegistrationFlowNavigator registrationHelper) {
        instance.registrationHelper = registrationHelper;
    }

    public static void setLoginState(EnterEmailLoginFragment instance, EventsTracker eventsTracker) {
        instance.eventsTracker = eventsTracker;
    }
}
