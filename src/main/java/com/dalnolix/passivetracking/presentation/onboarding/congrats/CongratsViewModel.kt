/*
 * Each completeOnboarding call launches a coroutine in viewModelScope that calls observeOnboarding
 * on the injected collector, so that work ends with this view model.
 */
package com.dalnolix.passivetracking.presentation.onboarding.congrats

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnolix.passivetracking.domain.OnboardingCollector
import kotlinx.coroutines.launch

class CongratsViewModel(private val completeStep: OnboardingCollector) : ViewModel() {

    fun completeOnboarding() {
        viewModelScope.launch {
            completeStep.observeOnboarding()
        }
    }
}
