/*
 * Holds the state and actions behind the lock-to-recent screen. At construction it collects the
 * resources' screen flow into a StateFlow that starts at null, and screenState exposes that flow.
 * loadArticle asks for the article keyed by the current app's name and pushes each result into
 * articleSubject, which the fragment reads through articleEvents. The request's subscription goes
 * into a DisposableBag whose dispose() is called in onCleared. completeStep records the step as
 * completed on viewModelScope.
 */
package com.dalnolix.passivetracking.locktorecent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnolix.app.AppConfig
import com.dalnolix.app.DisposableBag
import com.dalnolix.passivetracking.StepCompletionRepository
import com.dalnolix.passivetracking.ZendeskArticle
import com.dalnolix.passivetracking.ZendeskArticleProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import s1.b_2
import z2.a_2

class LockToRecentViewModel(
    private val zendeskArticleProvider: ZendeskArticleProvider,
    private val stepCompletionRepository: StepCompletionRepository,
    lockToRecentResources: LockToRecentResources,
) : ViewModel() {

    private val articleSubject = b_2.A0<ZendeskArticle>()
    private val disposables by lazy { DisposableBag() }
    private val mutableState = MutableStateFlow<LockToRecentResources.State?>(null)
    private val uiState: StateFlow<LockToRecentResources.State?> = mutableState.asStateFlow()

    /**
     * Each call adds another subscription to the bag. Failures go to a_2::d, not to
     * articleSubject, so the screen receives no article for them.
     */
    fun loadArticle() {
        val articleSubscription = zendeskArticleProvider.getArticle(AppConfig.currentApp().name)
            .y(
                { article -> articleSubject.e(article) },
                a_2::d,
            )
        disposables.add(articleSubscription)
    }

    init {
        // Mirrors the screen resources into the UI state.
        viewModelScope.launch {
            lockToRecentResources.screenResources().collect {
                mutableState.emit(it)
            }
        }
    }

    fun articleEvents(): b_2<ZendeskArticle> = articleSubject

    fun screenState(): StateFlow<LockToRecentResources.State?> = uiState

    fun completeStep() {
        viewModelScope.launch {
            stepCompletionRepository.setStepCompleted(true)
        }
    }

    override fun onCleared() {
        disposables.dispose()
    }
}
