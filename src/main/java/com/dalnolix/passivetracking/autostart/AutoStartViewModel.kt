/*
 * Passes screen state, help articles and navigation events from their sources to the UI. A
 * coroutine started at construction copies each state from resources.states() into a state flow
 * that starts as null. requestArticle sends a fetched article to articles, and continueToNext
 * sends Unit to continueEvents. Subscriptions go into disposables and are released in onCleared.
 */
package com.dalnolix.passivetracking.autostart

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

class AutoStartViewModel(
    resources: AutoStartResources,
    private val stepCompletionRepository: StepCompletionRepository,
    private val zendeskArticleProvider: ZendeskArticleProvider
) : ViewModel() {

    /**
     * Stays null until resources.states() emits for the first time, so observers of state must
     * handle null.
     */
    private val mutableState = MutableStateFlow<AutoStartResources.AutoStartState?>(null)

    private val stateFlow = mutableState.asStateFlow()
    private val articleSubject: b_2<ZendeskArticle> = b_2.A0()

    private val continueSubject: b_2<Unit> = b_2.A0()
    private val compositeDisposable = w0.b_2()
    private val disposables by lazy { DisposableBag() }

    val continueEvents: b_2<Unit>
        get() = continueSubject

    val articles: b_2<ZendeskArticle>
        get() = articleSubject

    val state: StateFlow<AutoStartResources.AutoStartState?>
        get() = stateFlow

    init {
        // Mirror the resource states into the exposed state flow
        viewModelScope.launch {
            resources.states().collect {
                mutableState.emit(it)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
        // Because disposables is lazy, reading it here creates the bag if requestArticle never
        // ran.
        disposables.dispose()
    }

    // Fetches the help article for the current app and publishes it to [articles]
    fun requestArticle() {
        // The article key is read from AppConfig.current() on every call.
        val getArticle = zendeskArticleProvider.getArticle(AppConfig.current().name)
        // On success the article goes to articleSubject.e. On failure a_2.d receives the error and
        // articles gets nothing. The returned handle is kept so onCleared can release it.
        getArticle.y(
            articleSubject::e,
            { e -> a_2.d(e) }
        ).also { disposables.add(it) }
    }

    fun completeStep() {
        // This returns at once and does not wait for the write.
        viewModelScope.launch { stepCompletionRepository.setStepCompleted(true) }
    }

    fun continueToNext() {
        continueSubject.e(Unit)
    }
}
