/*
 * Holds the autostart onboarding screen's state in two StateFlows, each null until its source
 * first emits. Coroutines started in init feed them, and both run in viewModelScope, so they stop
 * when the ViewModel is cleared. One flow carries the loaded strings and the other the help
 * article looked up by the autostart preference key. completeOnboarding passes control to the
 * collector in a coroutine of its own.
 */
package com.dalnolix.passivetracking.presentation.onboarding.autostart

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnolix.app.PreferenceKeys
import com.dalnolix.passivetracking.domain.OnboardingCollector
import com.dalnolix.passivetracking.domain.ZendeskArticle
import com.dalnolix.passivetracking.domain.ZendeskArticleUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AutostartViewModel(
    resources: AutoStartStrings,
    private val zendeskArticleProvider: ZendeskArticleUseCase,
    private val completeStep: OnboardingCollector
) : ViewModel() {
    private val infoState: MutableStateFlow<ZendeskArticle?> = MutableStateFlow(null)
    private val resourceState: MutableStateFlow<AutoStartStrings.Strings?> = MutableStateFlow(null)

    val info: StateFlow<ZendeskArticle?> = infoState.asStateFlow()
    val resources: StateFlow<AutoStartStrings.Strings?> = resourceState.asStateFlow()

    init {
        viewModelScope.launch {
            // Inside init, resources means the constructor parameter, which hides the StateFlow
            // property of the same name.
            resources.loadStrings().collect { resourceState.emit(it) }
        }
        viewModelScope.launch {
            zendeskArticleProvider.observeArticle(PreferenceKeys.autoStart.name).collect { infoState.emit(it) }
        }
    }

    fun completeOnboarding() {
        viewModelScope.launch { completeStep.observeOnboarding() }
    }
}
