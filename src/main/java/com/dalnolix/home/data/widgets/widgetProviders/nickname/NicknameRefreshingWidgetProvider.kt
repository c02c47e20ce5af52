/*
 * Supplies the home screen's nickname card as one data provider. Its widget data pairs the
 * configured card weight with the current nickname, and its refresh asks the nickname refresher to
 * update the widgets. The provider object is built once, when this class is constructed, and the
 * outer flow emits that object once and then completes.
 */
package com.dalnolix.home.data.widgets.widgetProviders.nickname

import com.dalnolix.home.data.widgets.widgetProviders.WidgetDataProvider
import com.dalnolix.home.data.widgets.widgetProviders.WidgetProvider
import com.dalnolix.home.data.widgets.widgetRefreshers.NicknameRefresher
import com.dalnolix.home.data.widgets.widgetStateProviders.WeightedWidgetState
import com.dalnolix.home.data.widgets.widgetStateProviders.WidgetStateProvider
import com.dalnolix.home.presentation.HomeCard
import com.dalnolix.user.data.NicknameRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf

class NicknameRefreshingWidgetProvider(
    val weightConfigurationProvider: WidgetStateProvider,
    nicknameRepository: NicknameRepository,
    widgetRefresher: NicknameRefresher
) : WidgetProvider {

    private val stateFlow = flowOf(
        object : WidgetDataProvider {

            // Emits nothing until both the weight and the nickname have emitted, then emits again
            // on every change of either. For example, weight 3 with nickname "" gives
            // EmptyNickname, and weight 3 with "abc" gives Success("abc").
            private val nicknameData = combine(
                weightConfigurationProvider.defaultState,
                nicknameRepository.observeNickname()
            ) { weight, nickname ->
                WeightedWidgetState(
                    weight,
                    if (nickname.isEmpty()) {
                        HomeCard.NicknameCard.EmptyNickname
                    } else {
                        HomeCard.NicknameCard.Success(nickname)
                    }
                )
            }

            override val widgetData: Flow<WeightedWidgetState>
                get() = nicknameData

            override suspend fun refresh() {
                widgetRefresher.refreshWidgets()
            }
        }
    )

    override val widgetProvider: Flow<WidgetDataProvider>
        get() = stateFlow
}
