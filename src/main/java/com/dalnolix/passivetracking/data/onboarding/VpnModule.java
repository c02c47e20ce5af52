package com.dalnolix.passivetracking.data.onboarding;

import com.dalnolix.app.data.PreferencesStore;
import com.dalnolix.passivetracking.data.deactivate.DeactivationStateRepository;
import com.dalnolix.passivetracking.data.onboarding.certificate.CertificateStep;
import com.dalnolix.passivetracking.data.onboarding.vpn.VpnPermissionStep;

import u0.O_2;

public abstract class VpnModule implements G.b_2 {
   public static VpnPermissionStep provideVpnStep(PreferencesStore preferencesStore, O_2 applicationScope, DeactivationStateRepository deactivationStateRepository, CertificateStep certificateStep) {
      // Depends on the certificate step. Of the providers shown, only the welcome provider in
      // OnboardingProviderModule needs this step.
      return (VpnPermissionStep) G.e_2.f(OnboardingStepFactory.INSTANCE.createVpnStep(preferencesStore, applicationScope, deactivationStateRepository, certificateStep));
   }
}
