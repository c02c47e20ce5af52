package com.dalnolix.passivetracking.data.onboarding;

import com.dalnolix.app.data.PreferencesStore;
import com.dalnolix.passivetracking.data.deactivate.DeactivationStateRepository;
import com.dalnolix.passivetracking.data.onboarding.accessibility.AccessibilityOnboardingStep;
import com.dalnolix.passivetracking.data.onboarding.background.BackgroundOnboardingStep;

import u0.O_2;

public abstract class AccessibilityModule implements G.b_2 {
   /**
    * Depends on the background step, so that step must be buildable first. The certificate step
    * depends on this one in turn.
    */
   public static AccessibilityOnboardingStep provideAccessibilityStep(PreferencesStore preferencesStore, O_2 applicationScope, DeactivationStateRepository deactivationStateRepository, BackgroundOnboardingStep backgroundOnboardingStep) {
      return (AccessibilityOnboardingStep) G.e_2.f(OnboardingStepFactory.INSTANCE.createAccessibilityStep(preferencesStore, applicationScope, deactivationStateRepository, backgroundOnboardingStep));
   }
}
