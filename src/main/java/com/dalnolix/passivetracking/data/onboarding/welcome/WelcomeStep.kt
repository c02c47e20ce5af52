/*
 * Shows the welcome step until the SDK reports the user as registered, then prepares the SDK for
 * onboarding and switches to the next step's flow. The registration status is held in a state flow
 * that runOnboardingAction refreshes from the SDK.
 */
package com.dalnolix.passivetracking.data.onboarding.welcome

import com.quavatix.usagemonitor.android.UMSDK
import com.dalnolix.passivetracking.data.onboarding.OnboardingAction
import com.dalnolix.passivetracking.data.onboarding.OnboardingStepProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

class WelcomeStep(
    private val nextStep: OnboardingStepProvider,
) : OnboardingStepProvider, OnboardingAction {

    /**
     * It is seeded once at construction and later updated only by runOnboardingAction, and a
     * StateFlow skips an emit equal to its current value.
     */
    private val registrationState = MutableStateFlow(UMSDK.isUserRegistered())

    // Shows this step until the user is registered, then hands over to the next step.
    override fun get(): Flow<OnboardingStepProvider> =
        registrationState.flatMapLatest { userRegistered ->
            if (userRegistered.not()) {
                flowOf(this)
            } else {
                UMSDK.prepareForOnboarding()
                nextStep.get()
            }
        }

    override suspend fun runOnboardingAction() {
        registrationState.emit(UMSDK.isUserRegistered())
    }
}
