/*
 * Holds the state and events of a screen about running in the background. At creation it collects
 * every state from the ScreenStateSource into a StateFlow, which stays null until the first one
 * arrives. Article fetches are keyed by the current app config's name, and their subscriptions are
 * disposed in onCleared.
 */
package com.dalnolix.passivetracking.backgorund

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnolix.app.AppConfig
import com.dalnolix.app.DisposableBag
import com.dalnolix.passivetracking.StepCompletionRepository
import com.dalnolix.passivetracking.ZendeskArticle
import com.dalnolix.passivetracking.ZendeskArticleProvider
import com.dalnolix.passivetracking.backgorund.ScreenStateSource.ScreenState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import s0.x_2

class RunInBackgroundViewModel(
    resources: ScreenStateSource,
    private val stepCompletionRepository: StepCompletionRepository,
    private val zendeskArticleProvider: ZendeskArticleProvider,
    private val scheduler: x_2,
): ViewModel() {

    /**
     * Null means no state has been collected from the source yet.
     */
    private val mutableState = MutableStateFlow<ScreenState?>(null)
    val stateFlow: StateFlow<ScreenState?> = mutableState.asStateFlow()

    val articleSubject: s1.b_2<ZendeskArticle> = s1.b_2.A0()
    val refreshSubject: s1.b_2<Unit> = s1.b_2.A0()

    init {
        viewModelScope.launch {
            // Collection runs in viewModelScope, so it stops when the view model is cleared.
            resources.states().collect {
                mutableState.emit(it)
            }
        }
    }

    // region: Disposables

    private val disposables: w0.b_2 by lazy { w0.b_2() }
    private val subscriptions: DisposableBag by lazy { DisposableBag() }

    override fun onCleared() {
        super.onCleared()

        // Both bags are lazy, so disposing one that was never used creates it first.
        disposables.dispose()
        subscriptions.dispose()
    }

    // endregion

    fun loadArticle() {
        // Each call adds another subscription, which onCleared disposes if the fetch is still
        // running.
        subscriptions.add(zendeskArticleProvider
            .fetchArticle(AppConfig.current().name)
            .A(scheduler)
            .y(
                { article -> articleSubject.e(article) },
                z2.a_2::d
            ))
    }

    fun markStepComplete() {
        // This runs in viewModelScope, so it is cancelled if the view model is cleared before
        // setComplete finishes.
        viewModelScope.launch {
            stepCompletionRepository.setComplete(true)
        }
    }

    fun requestRefresh() {
        refreshSubject.e(Unit)
    }
}
