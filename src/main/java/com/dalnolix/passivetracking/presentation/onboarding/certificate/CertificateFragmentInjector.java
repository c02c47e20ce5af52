package com.dalnolix.passivetracking.presentation.onboarding.certificate;

/**
 * Implemented by the object returned from generatedComponent(); HiltCertificateFragment calls inject only once per
 * fragment.
 */
public interface CertificateFragmentInjector {
          void inject(CertificateFragment dsFragment);

    }
