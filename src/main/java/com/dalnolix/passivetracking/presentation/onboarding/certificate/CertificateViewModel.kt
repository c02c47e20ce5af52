/*
 * Keeps a dialog's visibility as a read-only StateFlow that showDialog and hideDialog set
 * directly, and has skip call watchOnboarding on the injected watcher inside a coroutine.
 */
package com.dalnolix.passivetracking.presentation.onboarding.certificate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnolix.passivetracking.domain.OnboardingCompletionWatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CertificateViewModel(private val skipStep: OnboardingCompletionWatcher) : ViewModel() {

    private val dialogVisible = MutableStateFlow(value = false)

    val dialogVisibleFlow: StateFlow<Boolean> = dialogVisible.asStateFlow()

    fun hideDialog() {
        dialogVisible.value = false
    }

    fun skip() {
        // The coroutine belongs to viewModelScope, so any suspended work is cancelled once this
        // view model is cleared.
        viewModelScope.launch {
            skipStep.watchOnboarding()
        }
    }

    fun showDialog() {
        dialogVisible.value = true
    }
}
