/*
 * Drives a paged list of attitudes. At construction requestBatch runs with 8 placeholders, and
 * each scroll that LoadMoreStrategy approves runs it again with 1. Each request adds placeholders
 * and sets isLoading in the first lambda of the chain, and the next two lambdas reset isLoading.
 * It then either appends the attitudes or drops the placeholders and sets the error flag. Every
 * change builds a fresh AttitudesListModel from the items in AttitudesBuffer.
 */
package com.dalnolix.account.presentation.profile.attitude

import androidx.lifecycle.ViewModel
import com.dalnolix.account.domain.GetAttitudesUseCase
import com.dalnolix.app.DisposableHolder
import com.dalnolix.app.LoadMoreStrategy

class AttitudeProfileViewModel(
    private val getAttitudesUseCase: GetAttitudesUseCase,
    private val loadMore: LoadMoreStrategy,
) : ViewModel() {

    private val attitudesBuffer = AttitudesBuffer()

    private val attitudesSubject = s1.a_2.w0<AttitudesListModel>()

    private var attitudeDisposable = DisposableHolder()

    /**
     * Passed to shouldLoadMore with isLastBatchEmpty. It is set true where placeholders are shown
     * and false again in either of the two lambdas that follow.
     */
    private var isLoading = false

    /**
     * True after an empty batch or any error. A later non-empty batch sets it back to false.
     */
    private var isLastBatchEmpty = false

    val attitudesState: s0.r_2<AttitudesListModel>
        get() = attitudesSubject

    private val initialBatchSize = 8

    private val batchSize = 1

    init {
        requestBatch(true)
    }

    override fun onCleared() {
        super.onCleared()
        attitudeDisposable.dispose()
    }

    fun onListScrolled(
        findLastVisibleItemPosition: Int,
        itemCount: Int,
    ) {
        if (loadMore.shouldLoadMore(
                findLastVisibleItemPosition,
                itemCount,
                isLastBatchEmpty,
                isLoading,
            )
        ) {
            requestBatch(false)
        }
    }


    private fun showPlaceholders(placeholdersCount: Int) {
        attitudesBuffer.addPlaceholders(placeholdersCount)
        emitState()
    }

    private fun emitErrorState() {
        // This is the only place the model gets true as its second argument.
        attitudesSubject.e(
            AttitudesListModel(
                attitudesBuffer.items(),
                true,
            ),
        )
    }

    private fun emitState() {
        attitudesSubject.e(
            AttitudesListModel(
                attitudesBuffer.items(),
            ),
        )
    }

    private fun handleAttitudes(attitudes: List<Attitude>) {
        isLastBatchEmpty = attitudes.isEmpty()
        attitudesBuffer.addAttitudes(attitudes)
        emitState()
    }

    private fun handleError(throwable: Throwable) {
        g3.a_2.d(throwable)
        // An error marks the list as ended and removes the placeholders without adding items
        // before the error model is built.
        isLastBatchEmpty = true
        attitudesBuffer.removePlaceholders()
        emitErrorState()
    }

    private fun requestBatch(isForInitialSetup: Boolean) {
        // The first request shows more placeholders than the following ones
        val count = if (isForInitialSetup) initialBatchSize else batchSize
        val batch = getAttitudesUseCase.getAttitudes()
            .k {
                isLoading = true
                showPlaceholders(count)
            }
            .i {
                isLoading = false
            }
            .j {
                isLoading = false
            }
            .w(
                { handleAttitudes(it) },
                { handleError(it) },
            )
        // attitudeDisposable holds the latest request, and onCleared disposes it.
        attitudeDisposable.set(batch)
    }
}
