/*
 * Relays continue taps to the fragment as continueSignal events and stores VPN step completion
 * through StepCompletionRepository.
 */
package com.dalnolix.passivetracking.vpn

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnolix.passivetracking.StepCompletionRepository
import kotlinx.coroutines.launch
import s1.b_2

class VPNViewModel(
    private val stepCompletionRepository: StepCompletionRepository,
) : ViewModel() {

    val continueSignal: b_2<Unit> = b_2.A0()

    fun signalContinue() {
        continueSignal.e(Unit)
    }

    fun completeVpnStep() {
        // Returns before the write finishes, and the write is cancelled if the view model is
        // cleared first.
        viewModelScope.launch {
            stepCompletionRepository.setVpnStepCompleted(true)
        }
    }
}
