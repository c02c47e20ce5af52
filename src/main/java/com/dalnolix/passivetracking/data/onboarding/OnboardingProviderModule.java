package com.dalnolix.passivetracking.data.onboarding;

import com.dalnolix.passivetracking.data.onboarding.vpn.VpnPermissionStep;

public abstract class OnboardingProviderModule implements G.b_2 {
   /**
    * Head of the chain: welcome, VPN, certificate, accessibility, background, battery, autostart,
    * lock-to-recent, congrats.
    */
   public static OnboardingStepProvider provideOnboardingProvider(VpnPermissionStep vpnPermissionStep) {
      return (OnboardingStepProvider) G.e_2.f(OnboardingStepFactory.INSTANCE.createWelcomeStep(vpnPermissionStep));
   }
}
