/*
 * Skipping runs the completion watcher in viewModelScope, which is cancelled when the view model
 * is cleared; each call launches another coroutine.
 */
package com.dalnolix.passivetracking.presentation.onboarding.accessibility

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnolix.passivetracking.domain.OnboardingCompletionWatcher
import kotlinx.coroutines.launch

class AccessibilityViewModel(private val skipStep: OnboardingCompletionWatcher) : ViewModel() {

    fun skipCurrentStep() {
        viewModelScope.launch { skipStep.watchOnboarding() }
    }
}
