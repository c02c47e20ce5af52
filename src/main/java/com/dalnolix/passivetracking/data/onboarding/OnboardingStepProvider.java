package com.dalnolix.passivetracking.data.onboarding;

import y0.f_2;

public interface OnboardingStepProvider {
   /**
    * Every step in the onboarding chain implements this; CongratsStep passes itself.
    */
   f_2 get();
}
