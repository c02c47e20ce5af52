package com.dalnolix.passivetracking.data.onboarding;

import com.dalnolix.app.data.PreferencesStore;
import com.dalnolix.passivetracking.data.deactivate.DeactivationStateRepository;
import com.dalnolix.passivetracking.data.onboarding.background.BackgroundOnboardingStep;
import com.dalnolix.passivetracking.data.onboarding.battery.BatteryOnboardingStep;

import u0.O_2;

public abstract class BackgroundModule implements G.b_2 {
   /**
    * Depends on the battery step and is required by the accessibility step. A dependency back
    * towards accessibility would form a cycle that no provider could satisfy.
    */
   public static BackgroundOnboardingStep provideBackgroundStep(PreferencesStore preferencesStore, StepAvailableRepository stepAvailableRepository, BatteryOnboardingStep batteryOnboardingStep, DeactivationStateRepository deactivationStateRepository, O_2 applicationScope) {
      return (BackgroundOnboardingStep) G.e_2.f(OnboardingStepFactory.INSTANCE.createBackgroundStep(preferencesStore, stepAvailableRepository, batteryOnboardingStep, deactivationStateRepository, applicationScope));
   }
}
