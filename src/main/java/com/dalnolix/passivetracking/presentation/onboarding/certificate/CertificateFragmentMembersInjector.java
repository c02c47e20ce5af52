/*
 * Static setters that write dependencies directly into a CertificateFragment's fields, one setter
 * per field, for the injection code that fills the fragment.
 */
package com.dalnolix.passivetracking.presentation.onboarding.certificate;

import com.dalnolix.app.AppConfig;

public abstract class CertificateFragmentMembersInjector implements dagger.MembersInjector {
    /**
     * Stores the app configuration in buildConfigProvider.
     */
    public static void injectNavigator(
             CertificateFragment instance, AppConfig appConfig) {
        instance.buildConfigProvider = appConfig;
    }
    /**
     * Stores the intent provider in certificateIntentProvider; there is no null check, so a null
     * argument leaves the field null.
     */
    public static void injectViewModel(
            CertificateFragment instance, CertificateIntentProvider certificateIntentProvider) {
        instance.certificateIntentProvider = certificateIntentProvider;
    }

    /**
     * Stores the events tracker in eventsTracker.
     */
    public static void injectPresenter(
            CertificateFragment instance, CertificateEventsTracker certificateEventsTracker) {
        instance.eventsTracker = certificateEventsTracker;
    }

    public static void injectSettingsIntentProvider(
            CertificateFragment instance, SecuritySettingsIntentProvider securitySettingsIntentProvider) {
        instance.securitySettingsIntentProvider = securitySettingsIntentProvider;
    }


}
