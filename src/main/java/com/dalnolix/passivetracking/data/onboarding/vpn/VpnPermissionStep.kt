/*
 * Decides whether the VPN permission step is shown by checking a stored skipped flag together with
 * the SDK's VPN permission status, and otherwise hands over to the next step's flow. Calling
 * completeOnboarding stores the flag as true, and a deactivation reported by the repository stores
 * it as false, so both reach get() only through the stored flag.
 */
package com.dalnolix.passivetracking.data.onboarding.vpn

import com.quavatix.usagemonitor.android.UMSDK
import com.dalnolix.app.PreferenceKeys
import com.dalnolix.app.data.PreferencesStore
import com.dalnolix.passivetracking.data.deactivate.DeactivationStateRepository
import com.dalnolix.passivetracking.data.onboarding.OnboardingCompletion
import com.dalnolix.passivetracking.data.onboarding.OnboardingStepProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

/**
 * The opt-in is needed because flatMapLatest is experimental in kotlinx.coroutines.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class VpnPermissionStep(
    private val dataStoreManager: PreferencesStore,
    private val nextStep: OnboardingStepProvider,
    deactivationStateRepository: DeactivationStateRepository,
    coroutineScope: CoroutineScope,
) : OnboardingStepProvider, OnboardingCompletion {

    init {
        // Clears the skipped flag each time the repository reports a deactivation.
        coroutineScope.launch {
            // The collector lives as long as the given scope, and a false value writes nothing, so
            // the flag is only ever reset here.
            deactivationStateRepository.observeDeactivated().collect { permissionChanged ->
                if (permissionChanged) {
                    dataStoreManager.put(PreferenceKeys.vpnSkipped, false)
                }
            }
        }
    }

    /**
     * The SDK is read at call time, but get() calls this only when the skipped flag emits, so a
     * permission change on its own does not re-evaluate the step.
     */
    private fun isVpnPermissionRequired() =
        UMSDK.PermissionStatus.PERMISSION_REQUIRED == UMSDK.getVPNPermissionStatus()

    // Shows this step while the VPN permission is required and the step was not skipped.
    override fun get(): Flow<OnboardingStepProvider> =
        dataStoreManager.getFlow(PreferenceKeys.vpnSkipped, false)
            .flatMapLatest { vpnSkipped: Boolean ->
                if (vpnSkipped.not() && isVpnPermissionRequired()) {
                    flowOf(this)
                } else {
                    nextStep.get()
                }
            }

    override suspend fun completeOnboarding() {
        dataStoreManager.put(PreferenceKeys.vpnSkipped, true)
    }
}
