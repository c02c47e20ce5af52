/*
 * Gives the skip action a view model scope: skipOnboarding launches
 * OnboardingCompletionWatcher.watchOnboarding there, so the call is cancelled if the view model is
 * cleared.
 */
package com.dalnolix.passivetracking.presentation.onboarding.vpn

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnolix.passivetracking.domain.OnboardingCompletionWatcher
import kotlinx.coroutines.launch

class SkipOnboardingViewModel(
    private val skipOnboardingStep: OnboardingCompletionWatcher
) : ViewModel() {
    fun skipOnboarding() {
        viewModelScope.launch {
            skipOnboardingStep.watchOnboarding()
        }
    }
}
