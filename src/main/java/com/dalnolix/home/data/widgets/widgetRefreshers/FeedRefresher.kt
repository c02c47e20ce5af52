/*
 * Reloads the feed under the SynchronizedRefresher lock by resetting the repository and then
 * loading a page, and reports the lock's running flag as its refresher state.
 */
package com.dalnolix.home.data.widgets.widgetRefreshers

import com.dalnolix.feed.data.FeedRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.rx2.await

class FeedRefresher(
    private val feedLoader: FeedRepository,
    private val synchronizedRefresher: SynchronizedRefresher
) : WidgetRefresher2 {

    override suspend fun refreshWidgets() =
        synchronizedRefresher.withRefreshLock {
            feedLoader.reset()
            val loadCompletable = feedLoader.loadPage()
            // Suspends until the Completable finishes, and a load error is rethrown here.
            loadCompletable.await()
        }

    private val refreshingState = synchronizedRefresher.runningState

    override val refresher: MutableStateFlow<Boolean> get() = refreshingState
}
