/*
 * Shows this onboarding step while the step is marked available and the stored background flag is
 * false, and otherwise hands off to the next provider's flow. Running the action stores true,
 * which makes get() switch to the next step. A coroutine started at construction writes false back
 * whenever deactivation is observed, so the step can show again.
 */
package com.dalnolix.passivetracking.data.onboarding.background

import com.dalnolix.app.PreferenceKeys
import com.dalnolix.app.data.PreferencesStore
import com.dalnolix.passivetracking.data.deactivate.DeactivationStateRepository
import com.dalnolix.passivetracking.data.onboarding.OnboardingAction
import com.dalnolix.passivetracking.data.onboarding.OnboardingStepProvider
import com.dalnolix.passivetracking.data.onboarding.StepAvailableRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

class BackgroundOnboardingStep(
    private val dataStoreManager: PreferencesStore,
    private val stepAvailableRepository: StepAvailableRepository,
    private val nextStep: OnboardingStepProvider,
    deactivationStateRepository: DeactivationStateRepository,
    coroutineScope: CoroutineScope,
) : OnboardingAction, OnboardingStepProvider {

    init {
        // Clear the background flag whenever tracking gets deactivated
        coroutineScope.launch {
            // Collects for as long as the given scope lives; a false emission leaves the stored
            // flag unchanged.
            deactivationStateRepository.observeDeactivated().collect { deactivated ->
                if (deactivated) {
                    dataStoreManager.put(PreferenceKeys.runInBackground, false)
                }
            }
        }
    }

    override suspend fun runOnboardingAction() {
        dataStoreManager.put(PreferenceKeys.runInBackground, true)
    }

    private fun observeFlag() = dataStoreManager.getFlow(PreferenceKeys.runInBackground, false)

    /**
     * combine emits only after both flows have emitted once, e.g. available=true with
     * runInBackground=false yields this step; flatMapLatest cancels the previous inner flow on
     * each change.
     */
    override fun get() =
        combine(
            stepAvailableRepository.observeStepAvailable(PreferenceKeys.runInBackground.name),
            observeFlag()
        ) { available, runInBackground -> available && !runInBackground }.flatMapLatest { shouldShowStep ->
            if (shouldShowStep) flowOf(this) else nextStep.get()
        }
}
