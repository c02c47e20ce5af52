/*
 * Decides whether the accessibility onboarding step is shown, or hands off to the next step in the
 * chain. The step is shown while the stored skip flag is false and the usage monitor SDK reports
 * the accessibility permission as required. Completing onboarding sets that flag to true. When the
 * deactivation repository reports true, the flag is cleared, so the step can be offered again
 * later.
 */
package com.dalnolix.passivetracking.data.onboarding.accessibility

import com.quavatix.usagemonitor.android.UMSDK
import com.dalnolix.app.PreferenceKeys
import com.dalnolix.app.data.PreferencesStore
import com.dalnolix.passivetracking.data.deactivate.DeactivationStateRepository
import com.dalnolix.passivetracking.data.onboarding.OnboardingCompletion
import com.dalnolix.passivetracking.data.onboarding.OnboardingStepProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

class AccessibilityOnboardingStep(
    private val dataStoreManager: PreferencesStore,
    private val nextStep: OnboardingStepProvider,
    deactivationStateRepository: DeactivationStateRepository,
    coroutineScope: CoroutineScope,
) : OnboardingStepProvider, OnboardingCompletion {

    init {
        coroutineScope.launch {
            // Only true values trigger the write, and each one resets the skip flag to false; this
            // coroutine runs for the lifetime of the given scope.
            deactivationStateRepository.observeDeactivated()
                .filter { it }
                .collect {
                    dataStoreManager.put(PreferenceKeys.accessibilitySkipped, false)
                }
        }
    }

    /**
     * Queried once for each new value of the skip flag, not on its own; a permission change alone
     * does not re-emit.
     */
    private fun isAccessibilityPermissionRequired(): Boolean {
        return UMSDK.PermissionStatus.PERMISSION_REQUIRED ==
                UMSDK.getAccessibilityPermissionStatus()
    }

    /**
     * Marks the step as skipped, which makes get() move on to the next step.
     */
    override suspend fun completeOnboarding() {
        dataStoreManager
            .put(
                PreferenceKeys.accessibilitySkipped,
                true
            )
    }

    /**
     * The flag defaults to false, so with nothing stored the step is shown whenever the permission
     * is required. transformLatest cancels the previous inner flow on each new flag value, so a
     * downstream chain stops being collected as soon as the flag flips.
     */
    override fun get(): Flow<OnboardingStepProvider> =
        dataStoreManager
            .getFlow(
                PreferenceKeys.accessibilitySkipped,
                false
            )
            .transformLatest { skipped ->
                if (!skipped && isAccessibilityPermissionRequired()) {
                    emitAll(
                        flowOf(this@AccessibilityOnboardingStep)
                    )
                } else {
                    // Delegates so that the result is the first step still pending further along
                    // the chain.
                    emitAll(nextStep.get())
                }
            }
}
