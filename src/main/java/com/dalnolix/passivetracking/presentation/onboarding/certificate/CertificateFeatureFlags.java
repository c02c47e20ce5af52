/*
 * Reports the certificate onboarding step as enabled; isEnabled always returns true.
 */
package com.dalnolix.passivetracking.presentation.onboarding.certificate;

public abstract class CertificateFeatureFlags {

public static boolean isEnabled(){
    return true;
}

}
