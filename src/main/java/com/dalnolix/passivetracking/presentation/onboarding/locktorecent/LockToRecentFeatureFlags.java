/*
 * Reports the lock-to-recent onboarding step as enabled; isEnabled always returns true.
 */
package com.dalnolix.passivetracking.presentation.onboarding.locktorecent;

public abstract class LockToRecentFeatureFlags {

public static boolean isEnabled(){
    return true;
}

}
