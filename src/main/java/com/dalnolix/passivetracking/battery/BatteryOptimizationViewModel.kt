/*
 * Holds the battery-optimization UI state and the event streams the fragment subscribes to. On
 * creation it copies each status emitted by the resources into a StateFlow that starts as null.
 * loadArticle fetches an article for the current app and hands it to articleSubject, and dismiss
 * pushes Unit onto dismissRelay.
 */
package com.dalnolix.passivetracking.battery

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnolix.app.AppConfig
import com.dalnolix.app.DisposableBag
import com.dalnolix.passivetracking.ZendeskArticle
import com.dalnolix.passivetracking.ZendeskArticleProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import s1.b_2
import timber.log.Timber

class BatteryOptimizationViewModel(
    private val zendeskArticleProvider: ZendeskArticleProvider,
    resources: BatteryOptimizationResources
) : ViewModel() {
    private val resultState = MutableStateFlow<BatteryOptimizationResources.UiState?>(null)

    val results = resultState.asStateFlow()

    val articleSubject = b_2.A0<ZendeskArticle>()

    val dismissRelay = b_2.A0<Unit>()

    private val subscriptions = DisposableBag()

    /**
     * Lazy so the bag is made on the first article load, though onCleared reading value creates it
     * anyway.
     */
    private val lazyDisposables = lazy { DisposableBag() }

    init {
        // Mirror the resources' state into the UI state flow.
        viewModelScope.launch {
            // Runs in viewModelScope, so collection stops when the ViewModel is cleared.
            resources.getStatus().collect {
                resultState.emit(it)
            }
        }
    }

    fun loadArticle() {
        // The article is chosen by the running app's name.
        val appName = AppConfig.currentApp().name

        val disposable = zendeskArticleProvider.getArticle(appName)
            .y(
                articleSubject::e,
                Timber::e
            )

        // Each call adds another disposable, so repeated help taps start repeated requests.
        lazyDisposables.value.add(disposable)
    }

    override fun onCleared() {
        subscriptions.dispose()
        lazyDisposables.value.dispose()
    }

    fun dismiss() {
        dismissRelay.e(Unit)
    }
}
