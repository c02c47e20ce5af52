/*
 * Dagger binding for the OnboardingStepProvider entry point: a welcome step built on
 * VpnPermissionStep, the first step of the chain.
 */
package com.dalnolix.passivetracking.data.onboarding;

import com.dalnolix.passivetracking.data.onboarding.vpn.VpnPermissionStep;

public abstract class OnboardingProviderModule {
   public static OnboardingStepProvider provideOnboardingProvider(VpnPermissionStep vpnPermissionStep) {
      return (OnboardingStepProvider) dagger.internal.Preconditions.checkNotNullFromProvides(OnboardingStepFactory.INSTANCE.createWelcomeStep(vpnPermissionStep));
   }
}
