package com.dalnolix.passivetracking.presentation.onboarding.vpn

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnolix.passivetracking.domain.SkipOnboardingStepUseCase
import kotlinx.coroutines.launch

internal class VPNViewModel(
    private val skipOnboardingStep: SkipOnboardingStepUseCase,
) : ViewModel() {

    fun skipOnboarding() {
        viewModelScope.launch {
            skipOnboardingStep()
        }
    }
}
