/*
 * Wraps the preferences store for the terms-consent flag: acceptedFlow reads it with false as its
 * default, and setAccepted suspends while writing it.
 */
package com.dalnolix.onboarding.auth.passwordless.register.intro

import com.dalnolix.app.PreferenceKeys
import com.dalnolix.app.data.PreferencesStore

class IntroPreferences(
    private val dataStoreManager: PreferencesStore
) {
    val acceptedFlow = dataStoreManager.getFlow(PreferenceKeys.termsConsentGiven, false)

    suspend fun setAccepted(accepted: Boolean) {
        dataStoreManager.put(PreferenceKeys.termsConsentGiven, accepted)
    }

}
