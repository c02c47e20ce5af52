/*
 * Drives a paged grid of entities to rate and publishes each change as a RatingGridModel through a
 * BehaviorSubject. On creation it adds a page of placeholders and runs a sync through
 * RatingsSyncer; if more items remain, it starts collecting the repository's rating items, which
 * replace the grid contents. Scrolling asks PageEndChecker whether to sync again, and each further
 * sync adds placeholders first. A sync reporting exhaustion, or any failure, sets the exhausted
 * flag and publishes the final state, with the error flag set on failure.
 */
package com.dalnolix.account.presentation.profile.rating

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnolix.account.data.RatingsSyncer
import com.dalnolix.app.PageEndChecker
import com.dalnolix.app.extensions.rethrowIfCancellation
import com.dalnolix.feed.presentation.answer.rating.EntityToRate
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import io.reactivex.subjects.BehaviorSubject
import timber.log.Timber

class RatingViewModel(
    private val batchLoader: RatingsSyncer,
    private val loadMoreStrategy: PageEndChecker,
    private val getRatedEntitiesUseCase: RatingGridRepository,
) : ViewModel() {

    private val ratedEntities = RatingGridList()

    /**
     * Only ever set to true and passed to shouldLoadMore, so once paging ends or fails no further
     * sync is triggered by scrolling.
     */
    private var exhausted: Boolean = false

    private val disposables = CompositeDisposable()
    private val stateSubject = BehaviorSubject.create<RatingGridModel>()
    private val pageSize = 100

    init {
        // Placeholders are published before the first sync starts, so a subscriber gets a loading
        // grid at once.
        resetPaging()
        loadInitialEntities()
    }

    private fun collectRatedEntities() {
        viewModelScope.launch {
            getRatedEntitiesUseCase.observeRatingItems()
                .catch { onError(it) }
                .collect { entities -> onEntitiesLoaded(entities) }
        }
    }

    private fun publishState() {
        stateSubject.onNext(RatingGridModel(ratedEntities.items))
    }

    private fun onLoadMoreRequested(moreEntitiesExhausted: Boolean) {
        if (moreEntitiesExhausted) {
            finishLoading()
        }
    }

    private fun finishLoading() {
        exhausted = true
        ratedEntities.hasPlaceholder()
        publishState()
    }

    private fun onEntitiesLoaded(newEntities: List<EntityToRate>) {
        val ratedEntitiesGridItems =
            newEntities.map { RatingGridItem(RatingGridItem.RatingGridItemType.ENTITY_TO_RATE, it) }
        ratedEntities.replaceItems(ratedEntitiesGridItems)
        publishState()
    }

    private fun onError(throwable: Throwable) {
        // Cancellation propagates so a cancelled scope stops quietly instead of being shown as an
        // error state.
        throwable.rethrowIfCancellation()
        Timber.d(throwable)
        exhausted = true
        ratedEntities.hasPlaceholder()
        stateSubject.onNext(RatingGridModel(ratedEntities.items, error = true))
    }

    /**
     * A BehaviorSubject replays the latest state, so a subscriber first sees the current state and
     * then those emitted after it subscribes.
     */
    fun getState(): Observable<RatingGridModel> {
        return stateSubject
    }

    /**
     * The checker refuses further loads while a page is loading and once paging has ended.
     */
    fun onScrollPositionChanged(lastVisibleItemPosition: Int, itemCount: Int) {
        if (loadMoreStrategy.shouldLoadMore(
                lastVisibleItemPosition,
                itemCount,
                batchLoader.isSyncing(),
                exhausted
            )
        ) {
            loadMore()
        }
    }

    private fun onLoadComplete(moreEntitiesExhausted: Boolean) {
        if (moreEntitiesExhausted) {
            finishLoading()
        } else {
            // Collection starts only here, after the initial sync succeeds with more remaining, so
            // later syncs feed the same running collection.
            collectRatedEntities()
        }
    }

    private fun loadInitialEntities() {
        viewModelScope.launch {
            runCatching {
                batchLoader.syncRatings()
            }
                .onFailure { onError(it) }
                .onSuccess { onLoadComplete(it) }

        }
    }

    private fun loadMore() {
        // Guards against overlapping syncs even though the checker was also told whether a sync is
        // running.
        if (!batchLoader.isSyncing()) {
            resetPaging()
            viewModelScope.launch {
                runCatching {
                    batchLoader.syncRatings()
                }
                    .onFailure { onError(it) }
                    .onSuccess { onLoadMoreRequested(it) }
            }
        }
    }

    private fun resetPaging() {
        // Adds pageSize (100) placeholder rows on each call.
        ratedEntities.addPlaceholders(pageSize)
        publishState()
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}
