/*
 * Drives a list-builder survey question screen: it loads the survey and question to publish a
 * QuestionKey, merges the stored selection with a paged suggestion grid, toggles entities in and
 * out of the selection, and submits the chosen uuids. initialize must run first, because it sets
 * the lateinit uuids that every other call reads, starts loading, subscribes to the
 * selection-plus-grid stream and binds the grid presenter to a page loader. Each merged emission
 * refreshes the cached selectedItems, which toggleSelection, isItemSelected and submitAnswers rely
 * on. The screen observes the BehaviorSubjects, and onCleared tears down the presenter, the holder
 * and the subscription.
 */
package com.dalnolix.survey.question.listbuilder.presentation.answer

import timber.log.Timber

import io.reactivex.functions.BiFunction

import io.reactivex.subjects.BehaviorSubject

import io.reactivex.disposables.Disposable

import kotlinx.coroutines.rx2.asObservable
import kotlinx.coroutines.rx2.rxSingle
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineDispatcher
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnolix.app.DisposableHolder
import com.dalnolix.app.extensions.rethrowIfCancellation
import com.dalnolix.feed.presentation.answer.rating.EntityToSelect
import com.dalnolix.survey.data.AnswerResponse
import com.dalnolix.survey.domain.GetQuestionUseCase
import com.dalnolix.survey.domain.GetSurveyUseCase
import com.dalnolix.survey.domain.SubmitAnswerUseCase
import com.dalnolix.survey.domain.SubmitSurveyUseCase
import com.dalnolix.survey.question.SurveyQuestionStatus
import com.dalnolix.survey.question.listbuilder.presentation.search.domain.ObserveSelectionUseCase
import com.dalnolix.survey.question.listbuilder.presentation.search.domain.RemoveSelectionUseCase
import com.dalnolix.survey.question.listbuilder.presentation.search.domain.UpdateSelectionUseCase
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import com.dalnolix.survey.domain.QuestionWithOptions
import com.dalnolix.survey.domain.SurveyEntity

internal class AnswerListBuilderViewModel(
    private val entityGrid: GridAnswerPresenter,
    private val getSuggestionEntitiesForImageListBuilderUseCase: PaidSurveyLoadRequest,
    private val getQuestionUseCase: GetQuestionUseCase,
    private val answerListBuilderQuestionUseCase: SubmitSurveyUseCase,
    private val updateSurveyUseCase: SubmitAnswerUseCase,
    private val getDailySurveyUseCase: GetSurveyUseCase,
    private val getSelectedItemsUseCase: ObserveSelectionUseCase,
    private val addSelectionUseCase: UpdateSelectionUseCase,
    private val removeSelectionUseCase: RemoveSelectionUseCase,
    private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {
    /**
     * Holds the combineLatest subscription from subscribeToSuggestions and is replaced each time
     * that method runs.
     */
    private var subscription: Disposable? = null
    /**
     * Set by initialize; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var surveyUuid: String
    private lateinit var questionUuid: String
    /**
     * Assigned only once both the survey and question flows have emitted, so createSearchParams
     * throws if it is called before then.
     */
    private lateinit var questionType: String
    /**
     * Stays false until the question loads and is passed to addSelection as-is.
     */
    private var isListBuilder = false
    /**
     * BehaviorSubjects replay their latest value to each new subscriber, so a recreated view gets
     * the current state at once.
     */
    private val stateSubject = BehaviorSubject.create<SurveyQuestionStatus>()
    private val answerSubject = BehaviorSubject.create<QuestionKey>()
    private val gridItemsSubject = BehaviorSubject.create<GridItemsModel>()
    private val gridStateSubject = entityGrid.getErrors()
    /**
     * Cache of the selection, overwritten on every merged emission and empty until the first one.
     */
    private var selectedItems: List<SelectedItem> = emptyList()
    /**
     * 3 * 6 gives 18 suggestions per page, which is passed both to bindQuestion and to every page
     * fetch.
     */
    private val suggestionPageSize = 3 * 6

    // Merges the current selection with the suggested grid items
    private val combineGridItems =
        BiFunction<List<SelectedItem>, List<GridItem>, GridItemsModel> { selectedList, suggestedItems ->
            buildGridState(selectedList, suggestedItems)
        }

    private val lazyDisposable: DisposableHolder by lazy { DisposableHolder() }

    /**
     * Example: with selection [A] and suggestions [entity A, entity B, placeholder], suggested
     * becomes [A marked selected, B unselected, placeholder] and selected becomes [A].
     */
    private fun buildGridState(
        selectedList: List<SelectedItem>,
        suggestedItems: List<GridItem>
    ): GridItemsModel {
        // Must be assigned before the mapping below, because isItemSelected reads this cache.
        selectedItems = selectedList
        val selected = filterSelectedEntities(toEntityItems(selectedList))
        val suggestions = suggestedItems.map { item ->
            when (item.type) {
                // ENTITY_LIST_BUILDER items are read with a non-null entity, and any other type
                // becomes a placeholder with no entity.
                GridItem.ListItemType.ENTITY_LIST_BUILDER ->
                    GridItem(item, isItemSelected(item.entity!!.uuid))
                else -> GridItem(GridItem.ListItemType.PLACEHOLDER, null)
            }
        }
        return GridItemsModel(suggestions, selected)
    }

    /**
     * Runs in viewModelScope, where a failure is only logged and cancellation is rethrown so scope
     * cancellation still propagates.
     */
    private fun removeSelection(selectedItem: SelectedItem) {
        viewModelScope.launch {
            try {
                removeSelectionUseCase.removeSelection(questionUuid, selectedItem)
            } catch (e: Exception) {
                e.rethrowIfCancellation()
                Timber.e(e, "Failed to remove selection")
            }
        }
    }

    /**
     * Items from toEntityItems always carry isSelected = true, so they all pass; each kept item is
     * rebuilt from its type and entity alone.
     */
    private fun filterSelectedEntities(selectedItems: List<GridItem>): List<GridItem> {
        return selectedItems
            .filter { it.entity != null && (it.entity as EntityToSelect).isSelected }
            .map { GridItem(it.type, it.entity) }
    }

    /**
     * Releases only the lazy holder; the grid presenter and the suggestion subscription are left
     * to onCleared.
     */
    fun dispose() {
        lazyDisposable.dispose()
    }

    private fun handleError(t: Throwable) {
        Timber.d(t)
        stateSubject.onNext(SurveyQuestionStatus.ERROR)
    }

    /**
     * Decides by the cached selection; the change returns through observeSelection, then
     * combineLatest, then buildGridState, which refreshes the cache and the grid.
     */
    fun toggleSelection(entity: EntityToSelect) {
        val selectedItem = SelectedItem(entity.uuid, entity.name, entity.label, entity.isImageMasked)
        if (isItemSelected(entity.uuid))
            removeSelection(selectedItem)
        else
            addSelection(selectedItem)
    }

    private fun addSelection(selectedItem: SelectedItem) {
        viewModelScope.launch {
            try {
                addSelectionUseCase.updateSelection(questionUuid, isListBuilder, selectedItem)
            } catch (e: Exception) {
                e.rethrowIfCancellation()
                Timber.e("Failed to add selection")
            }
        }
    }

    private fun isItemSelected(uuid: String): Boolean {
        return selectedItems.any { it.uuid == uuid }
    }

    fun getStateSubject() = stateSubject
    fun getGridItemsSubject() = gridItemsSubject
    fun getAnswerSubject() = answerSubject

    fun getGridStateSubject() = gridStateSubject

    fun onVisibleRangeChanged(first: Int, last: Int) =
        entityGrid.onScrolled(first, last)

    /**
     * Returns true on the first call, while the fields are still uninitialized, or when either
     * uuid differs from the stored one.
     */
    private fun isQuestionChanged(surveyUuid: String, questionUuid: String): Boolean {
        return !(::surveyUuid.isInitialized && ::questionUuid.isInitialized &&
                this.surveyUuid == surveyUuid && this.questionUuid == questionUuid)
    }

    /**
     * An unknown type throws IllegalStateException inside the combine transform, which ends the
     * flow in loadSurveyAndQuestion and is logged by its catch.
     */
    private fun isListBuilderType(type: String): Boolean = when (type) {
        "multi-list-builder" -> {
            false
        }
        "list-builder" -> {
            true
        }
        else -> {
            error("Invalid question type: $type")
        }
    }

    private fun subscribeToSuggestions() {
        // Keeps a single subscription, bound to the current question. onCleared disposes it.
        subscription?.dispose()
        // combineLatest emits only after both the selection flow and the grid items have produced
        // a value, then on every later change of either.
        val suggestedGridItems = getSelectedItemsUseCase.observeSelection(questionUuid).asObservable()
        subscription = Observable.combineLatest(
            suggestedGridItems, entityGrid.getGridItems(), combineGridItems
        ).subscribe(
            {
                gridItemsSubject.onNext(it)
            }, { Timber.d(it) }
        )
    }

    /**
     * Wraps each stored selection as an entity item marked selected, with a blank typeName.
     */
    private fun toEntityItems(selectedList: List<SelectedItem>) =
        selectedList.map {
            GridItem(
                GridItem.ListItemType.ENTITY_LIST_BUILDER,
                EntityToSelect(
                    it.uuid, it.imageUrl, it.name,
                    isSelected = true, typeName = "",
                    isImageMasked = it.imageMasked
                )
            )
        }

    /**
     * filterNotNull holds the combine back until both values exist, and every later emission of
     * either rebuilds the key; after the catch logs an error, the flow completes and no more
     * updates arrive.
     */
    private fun loadSurveyAndQuestion() {
        viewModelScope.launch {
            combine(
                getDailySurveyUseCase.getSurvey(surveyUuid).filterNotNull(),
                getQuestionUseCase.getQuestion(questionUuid).filterNotNull()
            ) { surveyEntity, questionEntity ->
                questionType = questionEntity.questionEntity.type
                // Set before the key is emitted, so later selection updates use the loaded type.
                isListBuilder = isListBuilderType(questionEntity.questionEntity.type)
                createAnswerUpdate(surveyEntity, questionEntity)
            }.catch {
                Timber.e(it, "Failed to get question")
            }.onEach {
                answerSubject.onNext(it)
            }.collect()
        }
    }

    private fun createAnswerUpdate(surveyEntity: SurveyEntity, questionEntity: QuestionWithOptions) =
        QuestionKey(surveyEntity.name, questionEntity.questionEntity.text)

    /**
     * Bridges the suspending fetch into an Rx Single on ioDispatcher for the grid presenter,
     * requesting pageIndex with suggestionPageSize items.
     */
    private fun loadGridPage(
        surveyId: String,
        questionId: String,
        pageIndex: Int,
        date: String?
    ) = rxSingle(ioDispatcher) {
        getSuggestionEntitiesForImageListBuilderUseCase.fetchAnswerItems(surveyId, questionId, pageIndex, suggestionPageSize)
    }

    /**
     * listOfNotNull skips the subscription if initialize never ran.
     */
    override fun onCleared() {
        entityGrid.dispose()
        listOfNotNull(lazyDisposable, subscription).forEach {
            it.dispose()
        }
    }

    /**
     * Calling again with the same pair does nothing, so repeated calls do not reload or
     * resubscribe; a new pair restarts loading, the subscription and the grid binding.
     */
    fun initialize(surveyUuid: String, questionUuid: String) {
        if (isQuestionChanged(surveyUuid, questionUuid)) {
            this.surveyUuid = surveyUuid
            this.questionUuid = questionUuid
            loadSurveyAndQuestion()
            subscribeToSuggestions()
            // The page loader lambda captures this call's uuids, so the grid fetches pages for the
            // question bound here.
            entityGrid.bindQuestion(
                GridItem.ListItemType.ENTITY_LIST_BUILDER, questionUuid, suggestionPageSize
            ) { pageIndex, date -> loadGridPage(surveyUuid, questionUuid, pageIndex, date) }
        }
    }

    /**
     * Collects the uuids of non-placeholder suggestions and falls back to an empty list if the
     * grid has not emitted yet.
     */
    fun createSearchParams(): SearchClicked {
        val suggestions = gridItemsSubject.value?.suggested?.let { items ->
            items.filter { it.type != GridItem.ListItemType.PLACEHOLDER }
                .map { it.entity!!.uuid }
        } ?: emptyList()
        return SearchClicked(surveyUuid, questionUuid, questionType, suggestions)
    }

    fun refreshGrid() {
        entityGrid.refresh()
    }

    /**
     * Emits ANSWERING, then submits the cached selection uuids; a failure of the submission itself
     * turns the state into ERROR.
     */
    fun submitAnswers() =
        viewModelScope.launch {
            try {
                stateSubject.onNext(SurveyQuestionStatus.ANSWERING)
                val selectedUuids = selectedItems.map { it.uuid }
                val answer = answerListBuilderQuestionUseCase.submitSurvey(surveyUuid, questionUuid, selectedUuids)
                updateSurveyFor(answer)
            } catch (e: Exception) {
                e.rethrowIfCancellation()
                handleError(e)
            }
        }

    /**
     * A failure here is only logged, so the state stays at ANSWERING rather than turning into
     * ERROR.
     */
    private suspend fun updateSurveyFor(answer: AnswerResponse) {
        try {
            updateSurveyUseCase
                .submitAnswer(surveyUuid, answer.isSurveyComplete, answer.nextQuestionUuid)
        } catch (e: Exception) {
            e.rethrowIfCancellation()
            Timber.e(e, "Failed to update survey")
        }
    }

    /**
     * Carries what a search screen needs: the question identity, its type and the uuids already
     * shown as suggestions.
     */
    data class SearchClicked(
        val surveyUuid: String,
        val questionUuid: String,
        val questionType: String,
        val entitiesUuid: List<String>
    )
}
