/*
 * Dagger provider for CongratsStep; it needs no inputs, and no other step feeds into it.
 */
package com.dalnolix.passivetracking.data.onboarding;

import com.dalnolix.passivetracking.data.onboarding.congrats.CongratsStep;

public abstract class CongratsModule {
   public static CongratsStep provideCongratsStep() {
      return (CongratsStep) dagger.internal.Preconditions.checkNotNullFromProvides(OnboardingStepFactory.INSTANCE.createCongratsStep());
   }
}
