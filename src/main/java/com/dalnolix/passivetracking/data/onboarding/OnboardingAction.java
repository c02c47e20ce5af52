/*
 * Suspending contract for the work a step performs when run.
 */
package com.dalnolix.passivetracking.data.onboarding;

import kotlin.coroutines.Continuation;

public interface OnboardingAction {
   Object runOnboardingAction(Continuation completion);
}
