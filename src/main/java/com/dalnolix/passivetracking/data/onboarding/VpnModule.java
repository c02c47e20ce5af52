/*
 * Dagger provider for the VPN permission step, built with preferences, the application scope,
 * deactivation state and the CertificateStep it depends on; OnboardingProviderModule wraps the
 * result as the welcome step.
 */
package com.dalnolix.passivetracking.data.onboarding;

import com.dalnolix.app.data.PreferencesStore;
import com.dalnolix.passivetracking.data.deactivate.DeactivationStateRepository;
import com.dalnolix.passivetracking.data.onboarding.certificate.CertificateStep;
import com.dalnolix.passivetracking.data.onboarding.vpn.VpnPermissionStep;

import kotlinx.coroutines.CoroutineScope;

public abstract class VpnModule {
   public static VpnPermissionStep provideVpnStep(PreferencesStore preferencesStore, CoroutineScope applicationScope, DeactivationStateRepository deactivationStateRepository, CertificateStep certificateStep) {
      return (VpnPermissionStep) dagger.internal.Preconditions.checkNotNullFromProvides(OnboardingStepFactory.INSTANCE.createVpnStep(preferencesStore, applicationScope, deactivationStateRepository, certificateStep));
   }
}
