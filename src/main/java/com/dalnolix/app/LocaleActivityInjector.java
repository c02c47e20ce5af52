/*
 * Writes the given use case straight into localeActivity.suspectState with no null check, so a
 * null is stored as is.
 */
package com.dalnolix.app;

import com.dalnolix.suspect.user.domain.GetSuspectStateUseCase;

public abstract class LocaleActivityInjector implements dagger.MembersInjector {
    public static void injectUser(LocaleActivity localeActivity, GetSuspectStateUseCase getSuspectStateUseCase) {
        localeActivity.suspectState = getSuspectStateUseCase;
    }
}
