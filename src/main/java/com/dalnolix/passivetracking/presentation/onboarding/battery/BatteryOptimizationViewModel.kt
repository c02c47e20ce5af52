package com.dalnolix.passivetracking.presentation.onboarding.battery

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnolix.app.AppEnvironment
import com.dalnolix.passivetracking.domain.Article
import com.dalnolix.passivetracking.domain.ZendeskArticleProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class BatteryOptimizationViewModel(
    zendeskArticleProvider: ZendeskArticleProvider,
    resources: BatteryResources,
) : ViewModel() {
    /**
     * Both hold null until their source first emits; a StateFlow also drops a value equal to the
     * current one.
     */
    private val batteryFlow = MutableStateFlow<BatteryResources.BatteryState?>(null)
    private val articleFlow = MutableStateFlow<Article?>(null)

    val batteryState: StateFlow<BatteryResources.BatteryState?> = batteryFlow.asStateFlow()
    val article: StateFlow<Article?> = articleFlow.asStateFlow()

    init {
        viewModelScope.launch {
            resources.states().collect {
                batteryFlow.emit(it)
            }
        }
        // Help article for the battery optimization onboarding screen
        viewModelScope.launch {
            zendeskArticleProvider
                .articles(AppEnvironment.ScreenKey.batteryOptimization().name)
                .collect {
                    articleFlow.emit(it)
                }
        }
    }
}
