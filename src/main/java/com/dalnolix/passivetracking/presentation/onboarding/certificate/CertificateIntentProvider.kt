/*
 * Hands out the intent from KeyChain.createInstallIntent, which opens the system's certificate
 * install flow.
 */
package com.dalnolix.passivetracking.presentation.onboarding.certificate

import android.content.Intent
import android.security.KeyChain

/**
 * The system's certificate installer.
 */
class CertificateIntentProvider {
    fun createInstallIntent(): Intent = KeyChain.createInstallIntent()
}
