package com.dalnolix.passivetracking.data.onboarding.certificate

import com.quavatix.usagemonitor.android.UMSDK
import com.dalnolix.app.PreferenceKeys
import com.dalnolix.app.data.PreferencesStore
import com.dalnolix.passivetracking.data.onboarding.OnboardingCompletion
import com.dalnolix.passivetracking.data.onboarding.OnboardingStepProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

class CertificateStep(
    private val dataStoreManager: PreferencesStore,
    private val nextStep: OnboardingStepProvider,
) : OnboardingStepProvider, OnboardingCompletion {

    private fun isCertificateRequired() =
        UMSDK.PermissionStatus.PERMISSION_REQUIRED == UMSDK.getCertificatePermissionStatus()

    /**
     * Setting certificateSkipped makes get() pass straight to nextStep from then on.
     */
    override suspend fun completeOnboarding() {
        dataStoreManager.put(PreferenceKeys.certificateSkipped, true)
    }

    override fun get(): Flow<OnboardingStepProvider> {
        // The certificate status is read only when certificateSkipped emits, so a change in the SDK status
        // alone does not re-emit a step.
        return dataStoreManager.getFlow(PreferenceKeys.certificateSkipped, false).flatMapLatest {
            if (!it && isCertificateRequired()) {
                flowOf(this)
            } else {
                nextStep.get()
            }
        }
    }

}
