/*
 * Dagger provider for the autostart onboarding step, built with preferences, step availability,
 * the LockToRecentStep it depends on, deactivation state and the application scope.
 * BatteryOnboardingStep in turn requires this step, and CongratsStep comes after LockToRecentStep.
 * A null factory result throws.
 */
package com.dalnolix.passivetracking.data.onboarding;

import com.dalnolix.app.data.PreferencesStore;
import com.dalnolix.passivetracking.data.deactivate.DeactivationStateRepository;
import com.dalnolix.passivetracking.data.onboarding.autostart.AutostartOnboardingStep;
import com.dalnolix.passivetracking.data.onboarding.locktorecent.LockToRecentStep;

import kotlinx.coroutines.CoroutineScope;

public abstract class AutostartModule {
   public static AutostartOnboardingStep provideAutostartStep(PreferencesStore preferencesStore, StepAvailableRepository stepAvailableRepository, LockToRecentStep lockToRecentStep, DeactivationStateRepository deactivationStateRepository, CoroutineScope applicationScope) {
      return (AutostartOnboardingStep) dagger.internal.Preconditions.checkNotNullFromProvides(OnboardingStepFactory.INSTANCE.createAutostartStep(preferencesStore, stepAvailableRepository, lockToRecentStep, deactivationStateRepository, applicationScope));
   }
}
