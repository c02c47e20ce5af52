/*
 * Decides whether the lock-to-recent onboarding step is shown: get() yields this step while it is
 * available and the lockToRecent flag is unset, and otherwise passes on nextStep's flow.
 * runOnboardingAction sets the flag, which switches get() to nextStep, while a collector started
 * at construction clears it on each reported deactivation so the step can return.
 */
package com.dalnolix.passivetracking.data.onboarding.locktorecent

import com.dalnolix.app.PreferenceKeys
import com.dalnolix.app.data.PreferencesStore
import com.dalnolix.passivetracking.data.deactivate.DeactivationStateRepository
import com.dalnolix.passivetracking.data.onboarding.OnboardingAction
import com.dalnolix.passivetracking.data.onboarding.OnboardingStepProvider
import com.dalnolix.passivetracking.data.onboarding.StepAvailableRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

class LockToRecentStep(
    private val dataStoreManager: PreferencesStore,
    private val stepAvailableRepository: StepAvailableRepository,
    private val nextStep: OnboardingStepProvider,
    deactivationStateRepository: DeactivationStateRepository,
    coroutineScope: CoroutineScope
) : OnboardingStepProvider, OnboardingAction {

    init {
        // Reset the lock-to-recent flag whenever deactivation is reported
        coroutineScope.launch {
            // Runs for the lifetime of coroutineScope; false emissions leave the flag as it is.
            deactivationStateRepository.observeDeactivated().collect {
                if (it) dataStoreManager.put(PreferenceKeys.lockToRecent, false)
            }
        }
    }

    /**
     * The default false makes a never-written key count as not yet locked.
     */
    private fun readLockToRecent() = dataStoreManager.getFlow(PreferenceKeys.lockToRecent, false)

    override suspend fun runOnboardingAction() {
        dataStoreManager.put(PreferenceKeys.lockToRecent, true)
    }

    override fun get(): Flow<OnboardingStepProvider> {
        // Combine emits only once both flows have emitted; for example, available true and flag
        // false yields this step, and the flag turning true then makes flatMapLatest cancel that
        // and follow nextStep.get().
        return combine(
            stepAvailableRepository.observeStepAvailable(PreferenceKeys.lockToRecent.name),
            readLockToRecent()
        ) { stepAvailable, lockToRecentInitialized ->
            stepAvailable && !lockToRecentInitialized
        }.flatMapLatest { mustLockToRecent ->
            if (mustLockToRecent) flowOf(this) else nextStep.get()
        }
    }

}
