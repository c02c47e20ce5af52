/*
 * Final onboarding step, with no other step as a dependency. Running its action marks terms agreed
 * and then onboarding complete on UMSDK, and it returns Unit without suspending.
 */
package com.dalnolix.passivetracking.data.onboarding.congrats;

import com.quavatix.usagemonitor.android.UMSDK;
import com.dalnolix.passivetracking.data.onboarding.OnboardingAction;
import com.dalnolix.passivetracking.data.onboarding.OnboardingStepProvider;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class CongratsStep implements OnboardingStepProvider, OnboardingAction {
   @Override
   public Object runOnboardingAction(Continuation completion) {
      UMSDK.setTermsAgreed();
      UMSDK.setOnboardingComplete();
      // Returning Unit directly means the caller's continuation never suspends here.
      return Unit.INSTANCE;
   }

   // Emits this step as the single value of the flow.
   @Override
   public Flow<OnboardingStepProvider> get() {
      return FlowKt.flowOf(this);
   }
}
