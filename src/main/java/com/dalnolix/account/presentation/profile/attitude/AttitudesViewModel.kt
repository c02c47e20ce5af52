/*
 * Loads attitudes from the repository and publishes each list state through a BehaviorSubject, so
 * a newly subscribed screen gets the latest state at once. The first load starts from init, and
 * later pages are requested only through onScrolledToEnd when PageEndChecker agrees. Each load
 * adds placeholder items and emits before the result arrives, and then the result or an error
 * emits again. Along the way, isLoading and endReached feed the next page check.
 */
package com.dalnolix.account.presentation.profile.attitude

import androidx.lifecycle.ViewModel
import com.dalnolix.account.domain.AttitudeModelsRepository
import com.dalnolix.app.DisposableHolder
import com.dalnolix.app.PageEndChecker
import timber.log.Timber
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class AttitudesViewModel(
    private val getAttitudesUseCase: AttitudeModelsRepository,
    private val loadMore: PageEndChecker,
) : ViewModel() {
    private val attitudesState = BehaviorSubject.create<AttitudesListModel>()
    /**
     * Placeholders added for the first load; later loads add pageSize instead, so the first load
     * adds 8 and each scroll-triggered page adds 1.
     */
    private val initialPageSize: Int = 8
    private val pageSize: Int = 1
    private var isLoading: Boolean = false
    private var endReached: Boolean = false
    private val disposables = DisposableHolder()
    private val pageStore = AttitudeItemList()

    init {
        loadAttitudes(initial = true)
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    /**
     * Fetches attitudes by calling UseCase and handle scenarios
     * @param initial to check the attitudes are fetched initially or pagination.
     *
     */
    private fun loadAttitudes(initial: Boolean) =
        disposables.replace(getAttitudesUseCase.loadAttitudeModels()
            .doOnSubscribe {
                // Set on subscription so that a scroll during the request is passed isLoading =
                // true, and reset by both success and error.
                isLoading = true
                updatePage(
                    pageSize = if (initial) initialPageSize else pageSize
                )
            }
            .doOnSuccess {
                isLoading = false
            }
            .doOnError {
                isLoading = false
            }
            .subscribe(::handleAttitudes, ::handleError)
        )

    private fun updatePage(pageSize: Int) {
        pageStore.addPlaceholders(pageSize)
        emitContent()
    }

    private fun emitLoading() {
        attitudesState.onNext(AttitudesListModel(pageStore.getItems(), error = true))
    }

    private fun emitContent() {
        attitudesState.onNext(AttitudesListModel(pageStore.getItems()))
    }

    fun getAttitudesState(): Observable<AttitudesListModel> = attitudesState

    private fun handleAttitudes(attitudes: List<AttitudeItem>) {
        // An empty result, such as zero items returned, sets endReached, so later page checks
        // receive true.
        endReached = attitudes.isEmpty()
        pageStore.setItems(attitudes)
        emitContent()
    }

    private fun handleError(throwable: Throwable) {
        Timber.e(throwable)
        // An error also stops paging, and the emitted model carries the current items with error =
        // true.
        endReached = true
        pageStore.hasPlaceholders()
        emitLoading()
    }

    /**
     * To fetch attitudes
     * @param lastVisiblePosition visible attitude position
     * @param itemCount items count of the list
     *
     */
    fun onScrolledToEnd(lastVisiblePosition: Int, itemCount: Int) {
        if (loadMore.shouldLoadMore(lastVisiblePosition, itemCount, endReached, isLoading)) {
            loadAttitudes(initial = false)
        }
    }
}
