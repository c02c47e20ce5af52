package com.dalnolix.passivetracking.data.onboarding.certificate

import com.quavatix.usagemonitor.android.UMSDK
import com.dalnolix.app.PreferenceKeys
import com.dalnolix.app.data.PreferencesStore
import com.dalnolix.passivetracking.data.onboarding.OnboardingCompletion
import com.dalnolix.passivetracking.data.onboarding.OnboardingStepProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

internal class CertificateStep(
    private val dataStoreManager: PreferencesStore,
    private val nextStep: OnboardingStepProvider,
) : OnboardingStepProvider, OnboardingCompletion {

    private fun isCertificateRequired() =
        UMSDK.PermissionStatus.PERMISSION_REQUIRED == UMSDK.getCertificatePermissionStatus()

    /**
     * Setting vpnSkipped makes get() pass straight to nextStep from then on.
     */
    override suspend fun completeOnboarding() {
        dataStoreManager.put(PreferenceKeys.vpnSkipped, true)
    }

    override fun get(): Flow<OnboardingStepProvider> {
        // The certificate status is read only when vpnSkipped emits, so a change in the SDK status
        // alone does not re-emit a step.
        return dataStoreManager.getFlow(PreferenceKeys.vpnSkipped, false).flatMapLatest {
            if (!it && isCertificateRequired()) {
                flowOf(this)
            } else {
                nextStep.get()
            }
        }
    }

}
