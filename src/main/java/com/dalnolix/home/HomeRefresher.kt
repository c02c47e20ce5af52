/*
 * Refreshes the home screen's data in a supervisor scope, so one failing job does not cancel the
 * others. Four jobs run concurrently, each with a handler that logs its failure. The widget list
 * is refreshed only after all four have finished, whether they succeeded or failed.
 */
package com.dalnolix.home

import com.dalnolix.auth.domain.LoginDataRefresher
import com.dalnolix.home.data.HomeWeightsRepository
import com.dalnolix.home.data.widgets.widgetRefreshers.WidgetRefresher
import com.dalnolix.reward.domain.CacheClearUseCase
import com.dalnolix.user.domain.RefreshPointsUseCase
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

class HomeRefresher(
    private val refreshRewardsUseCase: CacheClearUseCase,
    private val loginRefresher: LoginDataRefresher,
    private val widgetListRefresher: WidgetRefresher,
    private val pointsRefresher: RefreshPointsUseCase,
    private val homeWeightsConfigurationRepository: HomeWeightsRepository,
) {

    suspend fun refresh() {
        // It is keyed with CoroutineExceptionHandler, so each launched child treats it as the
        // handler for its uncaught exceptions.
        val exceptionHandler = HomeRefreshExceptionHandler(CoroutineExceptionHandler)
        supervisorScope {
            joinAll(
                launch(exceptionHandler) { refreshRewardsUseCase.clearCache() },
                launch(exceptionHandler) { loginRefresher.refreshLoginData() },
                launch(exceptionHandler) { pointsRefresher.refreshPoints() },
                launch(exceptionHandler) { homeWeightsConfigurationRepository.fetch() }
            )
            // This call runs in the scope body rather than in a launched child, so a failure here
            // propagates to the caller of refresh.
            widgetListRefresher.refreshWidgets()
        }
    }
}
