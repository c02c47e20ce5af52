/*
 * Static helper that writes a ViewModelLocator straight into AttitudeActivity's viewModelProvider
 * field, with no null check.
 */
package com.dalnolix.survey.question.attitude.presentation;

import com.dalnolix.app.ViewModelLocator;

import dagger.MembersInjector;

public abstract class AttitudeActivityMembersInjector implements MembersInjector {

    public static void injectAppState(AttitudeActivity instance, ViewModelLocator viewModelProvider) {
        instance.viewModelProvider = viewModelProvider;
    }
}
