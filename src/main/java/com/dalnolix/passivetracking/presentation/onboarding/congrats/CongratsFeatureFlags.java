/*
 * Reports the congratulations onboarding step as enabled; isEnabled always returns true.
 */
package com.dalnolix.passivetracking.presentation.onboarding.congrats;

public abstract class CongratsFeatureFlags {

public static boolean isEnabled(){
    return true;
}

}
