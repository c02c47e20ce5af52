/*
 * Dagger provider for the certificate step, built from preferences and the
 * AccessibilityOnboardingStep it depends on, so Dagger constructs the accessibility step first;
 * VpnModule in turn consumes this step.
 */
package com.dalnolix.passivetracking.data.onboarding;

import com.dalnolix.app.data.PreferencesStore;
import com.dalnolix.passivetracking.data.onboarding.accessibility.AccessibilityOnboardingStep;
import com.dalnolix.passivetracking.data.onboarding.certificate.CertificateStep;

public abstract class CertificateModule {
   public static CertificateStep provideCertificateStep(PreferencesStore preferencesStore, AccessibilityOnboardingStep accessibilityOnboardingStep) {
      return (CertificateStep) dagger.internal.Preconditions.checkNotNullFromProvides(OnboardingStepFactory.INSTANCE.createCertificateStep(preferencesStore, accessibilityOnboardingStep));
   }
}
