/*
 * Dagger provider for the lock-to-recent step, built with preferences, step availability,
 * CongratsStep, deactivation state and the application scope. AutostartModule consumes the result.
 * A null result throws from Dagger's not-null check.
 */
package com.dalnolix.passivetracking.data.onboarding;

import com.dalnolix.app.data.PreferencesStore;
import com.dalnolix.passivetracking.data.deactivate.DeactivationStateRepository;
import com.dalnolix.passivetracking.data.onboarding.congrats.CongratsStep;
import com.dalnolix.passivetracking.data.onboarding.locktorecent.LockToRecentStep;

import kotlinx.coroutines.CoroutineScope;

public abstract class LockToRecentModule {
   public static LockToRecentStep provideLockToRecentStep(PreferencesStore preferencesStore, StepAvailableRepository stepAvailableRepository, CongratsStep congratsStep, DeactivationStateRepository deactivationStateRepository, CoroutineScope applicationScope) {
      return (LockToRecentStep) dagger.internal.Preconditions.checkNotNullFromProvides(OnboardingStepFactory.INSTANCE.createLockToRecentStep(preferencesStore, stepAvailableRepository, congratsStep, deactivationStateRepository, applicationScope));
   }
}
