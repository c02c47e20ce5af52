/*
 * Assigns the given AppUpdateManager straight to TutorialFragment.appUpdateManager, so that field
 * must be visible within this package.
 */
package com.dalnolix.onboarding.tutorial;

import com.google.android.play.core.appupdate.AppUpdateManager;

public abstract class TutorialFragment_MembersInjector implements dagger.MembersInjector {
    public static void injectAppUpdateManager(TutorialFragment tutorialFragment, AppUpdateManager appUpdateManager) {
        tutorialFragment.appUpdateManager = appUpdateManager;
    }
}
