/*
 * Holds the state of one list-builder survey question and shows it to the view through RxJava
 * BehaviorSubjects, while loading and submitting run as coroutines in viewModelScope. initialize
 * must come first: it stores the survey and question ids and starts two collectors. One combines
 * survey progress with the question to publish a QuestionKey and fill in the question and elements
 * types; the other mirrors stored answers into the selection. submitAnswer sends the uuids of the
 * current selection, then records either the next question or completion. buildSearchParams reads
 * the types, so it needs the survey collector to have emitted first.
 */
package com.dalnolix.survey.question.listbuilder.presentation.answer

import timber.log.Timber

import io.reactivex.subjects.BehaviorSubject

import io.reactivex.disposables.CompositeDisposable

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnolix.app.DisposableHolder
import com.dalnolix.app.extensions.rethrowIfCancellation
import com.dalnolix.survey.data.AnswerResponse
import com.dalnolix.survey.data.SurveyApi
import com.dalnolix.survey.domain.QuestionWithOptions
import com.dalnolix.survey.domain.SurveyEntity
import com.dalnolix.survey.domain.SurveyRepository
import com.dalnolix.survey.question.SurveyQuestionStatus
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class ListBuilderAnswerViewModel(
    private val repository: AnswerStore,
    private val surveyRepository: SurveyRepository,
    private val surveyService: SurveyApi,
    private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * lateinit, so any method that reads these ids before initialize throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var surveyUuid: String
    private lateinit var questionUuid: String

    /**
     * Kept so that initializing again with other ids can cancel the old collectors before new ones
     * start.
     */
    private var surveyJob: Job? = null
    private var answersJob: Job? = null

    private lateinit var questionType: String
    /**
     * Stays null until the survey collector first emits; until then the !! in buildSearchParams
     * throws.
     */
    private var elementsType: String? = null

    /**
     * Set to true for "list-builder" and false for "multi-list-builder" by isListBuilder.
     */
    private var singleSelect: Boolean = false

    private val selectionRelay = BehaviorSubject.create<QuestionKey>()

    private val itemsRelay = BehaviorSubject.create<SelectedItemList>()
    /**
     * The setter pushes each new list to itemsRelay, so the view sees every replacement.
     */
    private var selection = SelectedItemList(emptyList())
        set(value) {
            field = value
            itemsRelay.onNext(value)
        }

    /**
     * The property initializer bypasses the setter, so this pushes the first empty list;
     * declaration order ensures itemsRelay already exists here.
     */
    init {
        itemsRelay.onNext(selection)
    }

    private val disposable by lazy { DisposableHolder() }
    private val disposables = CompositeDisposable()

    private val statusRelay = BehaviorSubject.create<SurveyQuestionStatus>()

    val statusStream: BehaviorSubject<SurveyQuestionStatus>
        get() = statusRelay

    val selectionStream: BehaviorSubject<QuestionKey>
        get() = selectionRelay

    val itemsStream: BehaviorSubject<SelectedItemList>
        get() = itemsRelay

    /**
     * A repeat call with the same pair, as after a configuration change, returns without
     * restarting the collectors.
     */
    fun initialize(surveyUuid: String, questionUuid: String) {
        if (this::surveyUuid.isInitialized && this::questionUuid.isInitialized &&
            this.surveyUuid == surveyUuid && this.questionUuid == questionUuid
        ) {
            // a model instance is already initialized
            return
        }
        this.surveyUuid = surveyUuid
        this.questionUuid = questionUuid

        surveyJob?.cancel()
        answersJob?.cancel()
        observeSurvey()
        loadSelectedItems()
    }

    override fun onCleared() {
        super.onCleared()
        // Only the Rx holders are disposed here; viewModelScope cancels the coroutine jobs itself.
        listOf(disposable, disposables).forEach { it.dispose() }
    }

    private fun handleError(e: Throwable) {
        Timber.d(e)
        statusRelay.onNext(SurveyQuestionStatus.ERROR)
    }

    /**
     * When the survey is not complete, nextQuestionUuid must be non-null, or the !! throws and
     * submitAnswer's catch turns it into ERROR.
     */
    private suspend fun handleResponse(response: AnswerResponse) {
        if (!response.isSurveyComplete) {
            surveyRepository.submitAnswer(
                surveyUuid,
                response.nextQuestionUuid!!
            )
        } else {
            surveyRepository.updateAnswer(surveyUuid, true)
        }
    }

    /**
     * Any other type throws inside combine; the catch below logs it and the flow ends, so no
     * further QuestionKey is emitted.
     */
    private fun isListBuilder(type: String): Boolean = when (type) {
        "list-builder" -> true
        "multi-list-builder" -> false
        else -> error("Invalid question type: $type")
    }

    private fun createSelection(survey: SurveyEntity, question: QuestionWithOptions): QuestionKey =
        QuestionKey(
            surveyName = survey.name,
            questionLabel = question.questionEntity.text
        )

    private fun observeSurvey() {
        surveyJob = viewModelScope.launch {
            // combine emits only after both flows have produced a non-null value, then again
            // whenever either changes; flowOn runs this transform, and so these field writes, on
            // ioDispatcher.
            surveyRepository.observeProgress(surveyUuid).filterNotNull()
                .combine(surveyRepository.observeInteraction(questionUuid).filterNotNull()) { survey, question ->
                    // anything other than descriptors is searched as entity text
                    elementsType = if (question.questionEntity.optionsType != "descriptors") {
                        "entities_text"
                    } else {
                        "descriptors"
                    }
                    questionType = question.questionEntity.type
                    singleSelect = isListBuilder(question.questionEntity.type)
                    createSelection(survey, question)
                }.flowOn(ioDispatcher)
                .catch { e ->
                    Timber.e(e, "Failed to get survey")
                }
                .collect { selection ->
                    selectionStream.onNext(selection)
                }
        }
    }

    private fun loadSelectedItems() {
        answersJob = viewModelScope.launch {
            // After an error the catch only logs, the collection ends and itemsStream keeps its
            // last list.
            repository.observeAnswers(questionUuid)
                .catch { e ->
                    Timber.e(e, "Failed to get selected item list")
                }
                .onEach { list ->
                    selection = SelectedItemList(list)
                }.collect()
        }
    }

    fun disposeSubscriptions() {
        disposable.dispose()
    }

    /**
     * selection is not edited here; it changes only through the collector started in
     * loadSelectedItems.
     */
    fun removeSelection(descriptor: SelectedItem) {
        viewModelScope.launch {
            try {
                repository.unselectItem(questionUuid, descriptor)
            } catch (e: Exception) {
                e.rethrowIfCancellation()
                Timber.e(e, "Failed to remove selection")
            }
        }
    }

    fun buildSearchParams(): SearchClicked {
        return SearchClicked(
            surveyUuid = surveyUuid,
            questionUuid = questionUuid,
            questionType = questionType,
            elementsType = elementsType!!
        )
    }

    fun submitAnswer(): Job {
        return viewModelScope.launch {
            // ANSWERING is emitted before the request; success emits no status from here, and a
            // failure emits ERROR.
            statusStream.onNext(SurveyQuestionStatus.ANSWERING)
            try {
                val res = surveyService.answerQuestion(
                    surveyUuid,
                    questionUuid,
                    entities = selection.descriptorList.map { it.uuid }
                )
                handleResponse(res)
            } catch (e: Exception) {
                e.rethrowIfCancellation()
                handleError(e)
            }
        }
    }

    data class SearchClicked(
        val surveyUuid: String,
        val questionUuid: String,
        val questionType: String,
        val elementsType: String
    )
}
