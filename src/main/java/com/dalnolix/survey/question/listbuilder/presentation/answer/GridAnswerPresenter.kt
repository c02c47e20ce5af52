/*
 * Shows a question's entities as a paged grid and records each loaded batch as answers to that
 * question. bindQuestion points batchLoader at a source, mapper and page size, then starts the
 * first load. Each batch's uuids are added to entityUuids, and the batch is submitted for the
 * question. Then every uuid gathered so far is reloaded in sorted order, mapped to grid items and
 * pushed to gridItems. bindQuestion must run before any load, since the mapper reads the lateinit
 * questionUuid and gridItemType.
 */
package com.dalnolix.survey.question.listbuilder.presentation.answer

import timber.log.Timber

import io.reactivex.Flowable
import io.reactivex.Single
import android.database.sqlite.SQLiteConstraintException
import com.dalnolix.app.DisposableHolder
import com.dalnolix.app.PageEndChecker
import com.dalnolix.entity.data.EntityWithOpinion
import com.dalnolix.survey.data.PagedLoader
import com.dalnolix.user.domain.RatingPresentationMapper
import io.reactivex.subjects.BehaviorSubject

internal class GridAnswerPresenter(
    private val batchLoader: PagedLoader<EntityWithOpinion>,
    private val loadMoreStrategy: PageEndChecker,
    private val putEntitiesForQuestionUseCase: AnswerSubmitter,
    private val getSortedEntitiesUseCase: GetSortedEntitiesUseCase,
    private val entityToGridItemMapper: EntityToGridItemMapper,
    private val getRateUseCase: RatingPresentationMapper
) {

    /**
     * replace keeps only the newest load subscription in the holder.
     */
    private val disposables by lazy { DisposableHolder() }
    /**
     * Never cleared here, so each sorted reload asks for every entity seen since construction,
     * refreshes included.
     */
    private val entityUuids = mutableListOf<String>()
    private var enabled = false
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    /**
     * BehaviorSubject replays the latest list or error marker to late subscribers.
     */
    private val gridItems = BehaviorSubject.create<List<GridItem>>()
    private val errors = BehaviorSubject.create<ListBuilderAnswerHolder>()

    private lateinit var questionUuid: String
    private lateinit var gridItemType: GridItem.ListItemType
    /**
     * Separate from the page size given to batchLoader in bindQuestion.
     */
    private val pageSize = 100
    private val buffer = GridItemStore()

    fun bindQuestion(
        gridItemType: GridItem.ListItemType,
        questionUuid: String,
        pageSize: Int,
        source: (Int, String?) -> Single<List<EntityWithOpinion>>
    ) {
        batchLoader.source = source
        batchLoader.setMapper { mapEntities(it) }
        batchLoader.setPageSizeValue(pageSize)
        this.questionUuid = questionUuid
        this.gridItemType = gridItemType

        loadEntities()
    }

    fun getErrors(): BehaviorSubject<ListBuilderAnswerHolder> {
        return errors
    }

    fun getGridItems(): BehaviorSubject<List<GridItem>> {
        return gridItems
    }

    fun dispose() {
        disposables.dispose()
    }

    fun onScrolled(firstVisibleItem: Int, totalItems: Int) {
        // PageEndChecker decides from the scroll position and the loader's loading and end flags.
        if (loadMoreStrategy.shouldLoadMore(firstVisibleItem, totalItems, batchLoader.getIsLoading(), batchLoader.getIsEndReached())) {
            loadEntities()
        }
    }

    fun refresh() {
        // Clearing the end flag lets a load run again after the last page was reached.
        batchLoader.clearEndReached()
        loadEntities()
    }

    private fun requestNextBatch() {
        // Always adds pageSize (100) placeholder slots, whatever the loader's page size is or however many
        // entities the batch returns.
        buffer.addPlaceholders(pageSize)
        emitGridItems()
    }

    private fun emitGridItems() {
        gridItems.onNext(buffer.getItems())
    }

    private fun mapEntities(entities: List<EntityWithOpinion>): Flowable<List<EntityWithOpinion>> {
        // The batch's uuids are appended before submission, so the sorted query includes this
        // batch.
        entityUuids += entities.map { it.entity.uuid }
        // andThen starts the sorted load only after the submission completes; a failed submission
        // skips it and errors the stream.
        return putEntitiesForQuestionUseCase.submitAnswers(questionUuid, entities)
            .andThen(getSortedEntitiesUseCase.loadSortedOpinions(questionUuid, entityUuids))
    }

    private fun handleError(e: Throwable) {
        // Constraint violations are dropped without a log or an error emission.
        if (e !is SQLiteConstraintException) {
            Timber.d(e)
            errors.onNext(ListBuilderAnswerHolder.instance)
        }
    }

    // Placeholders are shown on subscribe; loaded entities replace them once mapped to grid items.
    private fun loadEntities() {
        // A load already in flight makes later triggers no-ops.
        if (!batchLoader.getIsLoading()) {
            disposables.replace(batchLoader.load().doOnSubscribe { requestNextBatch() }.map { entities ->
                buffer.setItems(entities.map { entity ->
                    entityToGridItemMapper.create(
                        entity,
                        gridItemType,
                        getRateUseCase.mapRating(
                            entity.opinion.userRating,
                            entity.entity.ratingType
                        )
                    )
                })
            }
                .subscribe({ emitGridItems() }, { handleError(it) }))
        }
    }
}
