/*
 * Dagger provider for the background onboarding step. Its factory receives preferences, step
 * availability, the BatteryOnboardingStep it depends on, deactivation state and the application
 * scope. AccessibilityModule needs this step in turn, so Dagger must build Battery before
 * Background and Background before Accessibility. A null result throws.
 */
package com.dalnolix.passivetracking.data.onboarding;

import com.dalnolix.app.data.PreferencesStore;
import com.dalnolix.passivetracking.data.deactivate.DeactivationStateRepository;
import com.dalnolix.passivetracking.data.onboarding.background.BackgroundOnboardingStep;
import com.dalnolix.passivetracking.data.onboarding.battery.BatteryOnboardingStep;

import kotlinx.coroutines.CoroutineScope;

public abstract class BackgroundModule {
   public static BackgroundOnboardingStep provideBackgroundStep(PreferencesStore preferencesStore, StepAvailableRepository stepAvailableRepository, BatteryOnboardingStep batteryOnboardingStep, DeactivationStateRepository deactivationStateRepository, CoroutineScope applicationScope) {
      return (BackgroundOnboardingStep) dagger.internal.Preconditions.checkNotNullFromProvides(OnboardingStepFactory.INSTANCE.createBackgroundStep(preferencesStore, stepAvailableRepository, batteryOnboardingStep, deactivationStateRepository, applicationScope));
   }
}
