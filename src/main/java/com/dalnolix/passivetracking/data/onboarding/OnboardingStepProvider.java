/*
 * Exposes a flow of step providers; CongratsStep's flow emits only itself.
 */
package com.dalnolix.passivetracking.data.onboarding;

import kotlinx.coroutines.flow.Flow;

public interface OnboardingStepProvider {
   Flow<OnboardingStepProvider> get();
}
