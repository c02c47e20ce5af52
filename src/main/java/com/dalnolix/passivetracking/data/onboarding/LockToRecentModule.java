package com.dalnolix.passivetracking.data.onboarding;

import com.dalnolix.app.data.PreferencesStore;
import com.dalnolix.passivetracking.data.deactivate.DeactivationStateRepository;
import com.dalnolix.passivetracking.data.onboarding.congrats.CongratsStep;
import com.dalnolix.passivetracking.data.onboarding.locktorecent.LockToRecentStep;

import u0.O_2;

public abstract class LockToRecentModule implements G.b_2 {
   /**
    * Depends on the congrats step, which is the last link. The autostart provider depends on this
    * one, so that order must hold.
    */
   public static LockToRecentStep provideLockToRecentStep(PreferencesStore preferencesStore, StepAvailableRepository stepAvailableRepository, CongratsStep congratsStep, DeactivationStateRepository deactivationStateRepository, O_2 applicationScope) {
      return (LockToRecentStep) G.e_2.f(OnboardingStepFactory.INSTANCE.createLockToRecentStep(preferencesStore, stepAvailableRepository, congratsStep, deactivationStateRepository, applicationScope));
   }
}
