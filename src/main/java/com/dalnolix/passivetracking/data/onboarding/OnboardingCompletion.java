/*
 * Suspending contract that finishes onboarding, in Continuation-passing form.
 */
package com.dalnolix.passivetracking.data.onboarding;

import kotlin.coroutines.Continuation;

public interface OnboardingCompletion {
   Object completeOnboarding(Continuation completion);
}
