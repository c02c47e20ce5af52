/*
 * Builds a new Intent for the system security settings screen on every call.
 */
package com.dalnolix.passivetracking.presentation.onboarding.certificate;

import android.content.Intent;

public final class SecuritySettingsIntentProvider {
    public final Intent createSecuritySettingsIntent() {
        return new Intent("android.settings.SECURITY_SETTINGS");
    }
}
