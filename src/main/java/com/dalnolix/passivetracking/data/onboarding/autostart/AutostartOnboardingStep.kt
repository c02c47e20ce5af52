/*
 * Decides whether the autostart onboarding step is shown, or hands off to the next step in the
 * chain. It combines whether the step is available, looked up by the autoStart preference key
 * name, with the stored autoStart flag. Running the onboarding action stores autoStart as true,
 * which moves get() on to the next step. When the deactivation repository reports true, autoStart
 * is reset to false, so the step can come back.
 */
package com.dalnolix.passivetracking.data.onboarding.autostart

import com.dalnolix.app.PreferenceKeys
import com.dalnolix.app.data.PreferencesStore
import com.dalnolix.passivetracking.data.deactivate.DeactivationStateRepository
import com.dalnolix.passivetracking.data.onboarding.OnboardingAction
import com.dalnolix.passivetracking.data.onboarding.OnboardingStepProvider
import com.dalnolix.passivetracking.data.onboarding.StepAvailableRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

class AutostartOnboardingStep(
    private val dataStoreManager: PreferencesStore,
    private val stepAvailableRepository: StepAvailableRepository,
    private val nextStep: OnboardingStepProvider,
    deactivationStateRepository: DeactivationStateRepository,
    coroutineScope: CoroutineScope,
) : OnboardingStepProvider, OnboardingAction {

    /**
     * Listens for the whole life of the given scope and writes false on each true value from the
     * deactivation repository.
     */
    init {
        coroutineScope.launch {
            deactivationStateRepository.observeDeactivated()
                .filter { it }
                .collect {
                    dataStoreManager.put(PreferenceKeys.autoStart, false)
                }
        }
    }

    /**
     * Builds a new preference flow on each access, defaulting to false when nothing is stored.
     */
    private val enabledFlow: Flow<Boolean>
        get() =
            dataStoreManager
                .getFlow(PreferenceKeys.autoStart, false)

    /**
     * Enables autostart, which makes the combined condition in get() false.
     */
    override suspend fun runOnboardingAction() {
        dataStoreManager.put(PreferenceKeys.autoStart, true)
    }

    /**
     * The combined value is true only when the step is available and autoStart is not enabled:
     * available true with enabled false gives true, so this step is emitted; available true with
     * enabled true, or available false, gives false and delegates to the next step.
     */
    override fun get(): Flow<OnboardingStepProvider> = combine(
        stepAvailableRepository.observeStepAvailable(PreferenceKeys.autoStart.name),
        enabledFlow,
    ) { available, enabled ->
        available && !enabled
    }
        .transformLatest { skipped ->
            if (skipped) {
                emitAll(
                    flowOf(this@AutostartOnboardingStep)
                )
            } else {
                // transformLatest cancels this inner collection whenever either source emits a new
                // value.
                emitAll(nextStep.get())
            }
        }
}
