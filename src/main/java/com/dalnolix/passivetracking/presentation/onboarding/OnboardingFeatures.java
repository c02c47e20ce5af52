/*
 * isEnabled returns true on every call, with no stored state.
 */
package com.dalnolix.passivetracking.presentation.onboarding;

public abstract class OnboardingFeatures {
   public static boolean isEnabled() {
      return true;
   }
}
