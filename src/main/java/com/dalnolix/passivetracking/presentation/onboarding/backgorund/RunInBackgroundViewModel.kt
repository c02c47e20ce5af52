/*
 * Holds the state of the run-in-background onboarding screen. On creation it starts two
 * collections: one copies the loaded texts into strings, and the other copies the help article for
 * the runInBackground preference key into article. Both stay null until their first value arrives.
 */
package com.dalnolix.passivetracking.presentation.onboarding.backgorund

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

class RunInBackgroundViewModel(
    resources: RunInBackgroundResources,
    private val completeStep: OnboardingCollector,
    private val zendeskArticleProvider: ZendeskArticleUseCase,
) : ViewModel() {

    private val articleState = MutableStateFlow<ZendeskArticle?>(null)
    private val stringsState = MutableStateFlow<RunInBackgroundResources.Strings?>(null)

    val article: StateFlow<ZendeskArticle?> = articleState.asStateFlow()
    val strings: StateFlow<RunInBackgroundResources.Strings?> = stringsState.asStateFlow()

    init {
        // Both collections run until the ViewModel is cleared and viewModelScope is cancelled.
        viewModelScope.launch {
            resources.loadStrings().collect { state -> stringsState.emit(state) }
        }

        viewModelScope.launch {
            zendeskArticleProvider
                .observeArticle(PreferenceKeys.runInBackground.name)
                .collect { state -> articleState.emit(state) }
        }
    }

    fun completeOnboarding() {
        // This is launched rather than awaited, so the caller returns before observeOnboarding
        // finishes.
        viewModelScope.launch { completeStep.observeOnboarding() }
    }
}
