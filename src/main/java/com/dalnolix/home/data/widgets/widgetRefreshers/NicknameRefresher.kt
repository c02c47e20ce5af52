/*
 * Fetches and stores the nickname under the SynchronizedRefresher lock and reports that lock's
 * running flag as its refresher state.
 */
package com.dalnolix.home.data.widgets.widgetRefreshers

import com.dalnolix.user.data.NicknameRepository
import kotlinx.coroutines.flow.MutableStateFlow

class NicknameRefresher(
    private val nicknameRepository: NicknameRepository,
    private val synchronizedRefresher: SynchronizedRefresher
) : WidgetRefresher2 {

    override suspend fun refreshWidgets() =
        synchronizedRefresher.withRefreshLock {
            nicknameRepository.fetchAndStoreNickname()
        }

    private val refreshingState = synchronizedRefresher.runningState

    /**
     * Hands out the lock's own flow, so writes through it also change runningState.
     */
    override val refresher: MutableStateFlow<Boolean>
        get() = refreshingState
}
