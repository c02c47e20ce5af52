/*
 * Shows a grid of rated entities in two stages. batchLoader.loadBatch reports whether a batch is
 * empty, and only a non-empty first batch starts collecting getRatedEntities. Each list it yields
 * becomes RatingItems appended to RatedEntitiesBuffer. Construction adds 100 placeholders before
 * the first check, and each approved scroll adds another 100 and loads a batch if batchLoader is
 * not empty. An empty batch or any failure sets isExhausted, removes the placeholders and rebuilds
 * the grid model, and failures also set its error flag.
 */
package com.dalnolix.account.presentation.profile.rating

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnolix.account.data.BatchLoader
import com.dalnolix.app.LoadMoreStrategy
import com.dalnolix.app.extensions.ErrorReporter
import com.dalnolix.feed.presentation.answer.rating.EntityToRate
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class RatingsProfileViewModel(
    private val batchLoader: BatchLoader,
    private val loadMoreStrategy: LoadMoreStrategy,
    private val getRatedEntitiesUseCase: GetRatedEntitiesUseCase,
) : ViewModel() {

    private val ratedEntitiesBuffer = RatedEntitiesBuffer()

    private val disposables = w0.b()

    private val gridModelSubject = s1.a_2.w0<RatingGridModel>()

    val gridModel: s0.r_2<RatingGridModel>
        get() = gridModelSubject

    /**
     * Nothing here clears it once it is true, and it is passed to shouldLoadMore on every scroll.
     */
    private var isExhausted = false
    private val pageSize = 100

    init {
        // Placeholders go in first, so the grid has rows while the coroutine in checkInitialBatch
        // runs.
        emitPlaceholders()
        checkInitialBatch()
    }

    override fun onCleared() {
        super.onCleared()
        disposables.d()
    }

    fun onListScrolled(
        lastVisibleItemPosition: Int,
        itemCount: Int,
    ) {
        if (loadMoreStrategy.shouldLoadMore(
                lastVisibleItemPosition,
                itemCount,
                isExhausted,
            )
        ) {
            reloadIfNotEmpty()
        }
    }

    private fun emitPlaceholders() {
        ratedEntitiesBuffer.addPlaceholders(pageSize)
        emitGridModel()
    }

    private fun emitGridModel() {
        gridModelSubject.e(
            RatingGridModel(ratedEntitiesBuffer.items()),
        )
    }

    /**
     * A non-empty result does nothing here, and only an empty one resets the grid.
     */
    private fun handleEmptyBatch(isEmptyBatch: Boolean) {
        if (isEmptyBatch) resetGrid()
    }

    private fun resetGrid() {
        isExhausted = true
        ratedEntitiesBuffer.removePlaceholders()
        emitGridModel()
    }

    private fun handleEntities(entities: List<EntityToRate>) {
        // Every entity becomes an ENTITY_TO_RATE item, so a list of 3 entities adds 3 items to the
        // buffer.
        val ratingItems = entities.map {
            RatingItem(
                RatingItem.Type.ENTITY_TO_RATE,
                it,
            )
        }

        ratedEntitiesBuffer.addItems(ratingItems)
        emitGridModel()
    }

    private fun handleError(throwable: Throwable) {
        ErrorReporter.report(throwable)
        g3.a_2.d(throwable)
        isExhausted = true
        ratedEntitiesBuffer.removePlaceholders()
        gridModelSubject.e(
            RatingGridModel(
                ratedEntitiesBuffer.items(),
                true,
            ),
        )
    }

    private fun handleBatchResult(isEmptyBatch: Boolean) {
        if (isEmptyBatch) {
            resetGrid()
        } else {
            loadRatedEntities()
        }
    }

    private fun checkInitialBatch() {
        viewModelScope.launch {
            runCatching { batchLoader.loadBatch() }
                .onFailure { handleError(it) }
                .onSuccess { handleBatchResult(it) }
        }
    }

    private fun reloadIfNotEmpty() {
        // The isEmpty check comes before the placeholders are added, so an empty loader adds no
        // placeholder rows on scroll.
        if (!batchLoader.isEmpty()) {
            emitPlaceholders()

            viewModelScope.launch {
                runCatching { batchLoader.loadBatch() }
                    .onFailure { handleError(it) }
                    .onSuccess { handleEmptyBatch(it) }
            }
        }
    }

    private fun loadRatedEntities() {
        viewModelScope.launch {
            // catch sees only failures from the flow upstream of it. An exception thrown inside
            // handleEntities is not passed to handleError.
            getRatedEntitiesUseCase.getRatedEntities()
                .catch { handleError(it) }
                .collect { handleEntities(it) }
        }
    }

}
