package com.dalnolix.passivetracking.data.onboarding;

import com.dalnolix.passivetracking.data.onboarding.congrats.CongratsStep;

public abstract class CongratsModule implements G.b_2 {
   /**
    * End of the chain: the congrats step depends on nothing.
    */
   public static CongratsStep provideCongratsStep() {
      return (CongratsStep) G.e_2.f(OnboardingStepFactory.INSTANCE.createCongratsStep());
   }
}
