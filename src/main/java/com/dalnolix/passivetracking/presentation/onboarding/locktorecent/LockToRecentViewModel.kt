/*
 * Exposes two nullable state flows for the lock-to-recent onboarding screen. One carries strings
 * from LockToRecentStrings. The other carries the article that ZendeskArticleUseCase observes
 * under the name of PreferenceKeys.lockToRecent. Both collections start in init and run in
 * viewModelScope until the view model is cleared. completeLockToRecent launches one
 * OnboardingCollector.observeOnboarding call in that same scope.
 */
package com.dalnolix.passivetracking.presentation.onboarding.locktorecent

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

class LockToRecentViewModel(
    private val zendeskArticleProvider: ZendeskArticleUseCase,
    private val completeStep: OnboardingCollector,
    lockToRecentResources: LockToRecentStrings
) : ViewModel() {

    /**
     * Both flows hold null until their source first emits, so observers must treat null as not yet
     * loaded.
     */
    private val mutableResources = MutableStateFlow<LockToRecentStrings.Strings?>(null)
    private val mutableArticle = MutableStateFlow<ZendeskArticle?>(null)

    val resources: StateFlow<LockToRecentStrings.Strings?> = mutableResources.asStateFlow()
    val article: StateFlow<ZendeskArticle?> = mutableArticle.asStateFlow()

    init {
        viewModelScope.launch {
            lockToRecentResources.loadStrings().collect {
                mutableResources.emit(it)
            }
        }
        viewModelScope.launch {
            zendeskArticleProvider.observeArticle(PreferenceKeys.lockToRecent.name).collect {
                mutableArticle.emit(it)
            }
        }
    }

    fun completeLockToRecent() {
        viewModelScope.launch {
            completeStep.observeOnboarding()
        }
    }
}
