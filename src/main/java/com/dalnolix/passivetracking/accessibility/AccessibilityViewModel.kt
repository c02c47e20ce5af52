/*
 * Keeps a stream of continue events for the fragment to observe and saves accessibility step
 * completion to the repository in a coroutine.
 */
package com.dalnolix.passivetracking.accessibility

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnolix.passivetracking.StepCompletionRepository
import kotlinx.coroutines.launch
import s1.b_2

class AccessibilityViewModel(
    private val stepCompletionRepository: StepCompletionRepository
) : ViewModel() {

    private val continueSubject: b_2<Unit> = b_2.A0<Unit>()
    val continueEvents: b_2<Unit> get() = continueSubject

    fun emitContinue() {
        continueSubject.e(Unit)
    }

    fun completeStep() {
        // viewModelScope cancels this write if the view model is cleared first.
        viewModelScope.launch {
            stepCompletionRepository.setAccessibilityCompleted(true)
        }
    }

}
