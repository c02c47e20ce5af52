/*
 * Refreshes the daily results repository under the SynchronizedRefresher lock and reports that
 * lock's running flag as its refresher state.
 */
package com.dalnolix.home.data.widgets.widgetRefreshers

import com.dalnolix.daily.domain.DailyResultsRepository
import kotlinx.coroutines.flow.MutableStateFlow

class DailySurveyStatusRefresher(
    private val dailySurveyStatusRepository: DailyResultsRepository,
    private val synchronizedRefresher: SynchronizedRefresher,
) : WidgetRefresher2 {

    /**
     * Waits for any other refresh holding the same lock before calling refresh.
     */
    override suspend fun refreshWidgets() = synchronizedRefresher.withRefreshLock {
        dailySurveyStatusRepository.refresh()
    }

    private val refreshingState = synchronizedRefresher.runningState

    override val refresher: MutableStateFlow<Boolean> get() = refreshingState
}
