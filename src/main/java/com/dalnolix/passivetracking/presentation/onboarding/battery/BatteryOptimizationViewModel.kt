/*
 * Publishes battery-optimization onboarding strings and a help article as read-only state for the
 * UI. Two coroutines in viewModelScope copy each emission into private mutable flows, which stay
 * null until the first value arrives.
 */
package com.dalnolix.passivetracking.presentation.onboarding.battery

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnolix.app.PreferenceKeys
import com.dalnolix.passivetracking.domain.ZendeskArticle
import com.dalnolix.passivetracking.domain.ZendeskArticleUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class BatteryOptimizationViewModel(
    zendeskArticleProvider: ZendeskArticleUseCase,
    resources: BatteryOptimizationStringsProvider,
) : ViewModel() {
    /**
     * Null means the strings provider has not emitted yet, so observers must handle it.
     */
    private val batteryFlow = MutableStateFlow<BatteryOptimizationStringsProvider.Strings?>(null)
    private val articleFlow = MutableStateFlow<ZendeskArticle?>(null)

    val batteryState: StateFlow<BatteryOptimizationStringsProvider.Strings?> = batteryFlow.asStateFlow()
    val article: StateFlow<ZendeskArticle?> = articleFlow.asStateFlow()

    init {
        // Collection runs in separate launches because collect suspends until its flow ends, which
        // would otherwise hold back the article.
        viewModelScope.launch {
            resources.getStrings().collect {
                batteryFlow.emit(it)
            }
        }
        // Help article for the battery optimization onboarding screen
        viewModelScope.launch {
            zendeskArticleProvider
                .observeArticle(PreferenceKeys.batteryOptimization.name)
                .collect {
                    articleFlow.emit(it)
                }
        }
    }
}
