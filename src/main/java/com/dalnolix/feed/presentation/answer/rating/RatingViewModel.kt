/*
 * Drives a rating question screen by joining survey and question state, a paged entity grid and
 * the answer request. loadSurvey stores both ids once, starts a flow that pushes SurveyQuestion
 * models into entitySubject, and binds the grid presenter to a loader that fetches pages on
 * ioDispatcher. While something subscribes to gridItemsUpdates, each grid list refreshes
 * entitiesToRate, which buildClickActionBundle reads. loadQuestion reports ANSWERING through
 * statusSubject, then on success records completion or the next question in the repository, or on
 * failure reports ERROR.
 */
package com.dalnolix.feed.presentation.answer.rating

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnolix.app.DisposableHolder
import com.dalnolix.survey.data.AnswerResponse
import com.dalnolix.survey.data.SurveyApi
import com.dalnolix.survey.domain.QuestionWithOptions
import com.dalnolix.survey.domain.SurveyEntity
import com.dalnolix.survey.domain.SurveyRepository
import com.dalnolix.survey.question.SurveyQuestionStatus
import com.dalnolix.survey.question.listbuilder.presentation.answer.GridAnswerPresenter
import com.dalnolix.survey.question.listbuilder.presentation.answer.GridItem
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.rxSingle
import timber.log.Timber

internal class RatingViewModel(
    private val surveyService: SurveyApi,
    private val entityGrid: GridAnswerPresenter,
    private val surveyRepository: SurveyRepository,
    getSuggestionEntitiesForRatingQuestionUseCase: EntityLoader,
    private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

    private lateinit var surveyUuid: String
    private lateinit var questionUuid: String
    private val suggestionsUseCase = getSuggestionEntitiesForRatingQuestionUseCase
    private val answerDisposables by lazy { DisposableHolder() }
    private val questionDisposables by lazy { DisposableHolder() }
    /**
     * A PublishSubject, so subscribers receive only models emitted after they subscribe.
     */
    val entitySubject: Subject<SurveyQuestion> = PublishSubject.create()

    data class ClickActionBundle(
        val surveyUuid: String,
        val questionUuid: String,
        val entitiesUuid: List<String> = emptyList(),
        val entityUuid: String? = null,
    )

    val statusSubject = PublishSubject.create<SurveyQuestionStatus>()
    /**
     * Used both as the presenter's page size and as the loader's limit, so each requested page
     * asks for 18 entities.
     */
    private val pageSize = 18

    /**
     * The side effect runs only while this Observable has a subscriber, so entitiesToRate reflects
     * the last list seen by one.
     */
    val gridItemsUpdates: Observable<List<GridItem>> = entityGrid.getGridItems().doOnNext { list ->
        updateEntitiesToRate(list)
    }
    val errors = entityGrid.getErrors()

    private var entitiesToRate = listOf<EntityToRate>()

    fun loadSurvey(surveyUuid: String, questionUuid: String) {
        // Repeat calls do nothing, even with different ids, because the ids are set only once.
        if (!isLoaded()) {
            this.surveyUuid = surveyUuid
            this.questionUuid = questionUuid

            observeSurveyAndRating(surveyUuid, questionUuid)

            entityGrid.bindQuestion(
                gridItemType = GridItem.ListItemType.ENTITY_RATING,
                questionUuid = questionUuid,
                pageSize = pageSize,
            ) { offset, _ ->
                rxSingle(ioDispatcher) {
                    suggestionsUseCase.loadEntities(
                        surveyId = surveyUuid,
                        questionId = questionUuid,
                        offset = offset,
                        limit = pageSize,
                    )
                }
            }
        }
    }

    fun disposeQuestion() {
        questionDisposables.dispose()
    }

    fun setGridEnabled(enabled: Boolean) {
        entityGrid.setEnabled(enabled)
    }

    fun onScrolled(firstVisibleItem: Int, lastVisibleItem: Int) {
        entityGrid.onScrolled(firstVisibleItem, lastVisibleItem)
    }

    /**
     * Needs loadSurvey to have run first, since reading an unset lateinit id throws. The uuid list
     * stays empty until the grid has emitted.
     */
    fun buildClickActionBundle(): ClickActionBundle {
        return ClickActionBundle(
            surveyUuid,
            questionUuid,
            entitiesToRate.map { it.uuid },
        )
    }

    fun refresh() {
        entityGrid.refresh()
    }

    /**
     * Needs loadSurvey to have run first for the same reason. ANSWERING is emitted at
     * subscription, before the response arrives.
     */
    fun loadQuestion() {
        val disposable = surveyService.getQuestionSingle(surveyUuid, questionUuid)
            .doOnSubscribe { statusSubject.onNext(SurveyQuestionStatus.ANSWERING) }
            .subscribe(
                { handleAnswerResponse(it) },
                { handleAnsweringError(it) },
            )

        // Keeping the subscription in questionDisposables lets disposeQuestion and onCleared
        // cancel a pending request.
        questionDisposables.replace(disposable)
    }

    override fun onCleared() {
        entityGrid.dispose()
        questionDisposables.dispose()
        answerDisposables.dispose()
    }

    private fun observeSurveyAndRating(surveyUuid: String, questionUuid: String) {
        viewModelScope.launch {
            // Emits nothing until both filtered flows have produced a non-null value, then emits
            // again whenever either one changes.
            combine(
                surveyRepository.observeAnswerState(surveyUuid).filterNotNull(),
                surveyRepository.observeInteraction(questionUuid).filterNotNull(),
            ) { survey, question -> toEntityRatingModel(survey, question) }
                .onEach { entitySubject.onNext(it) }
                .catch { e -> Timber.e(e, "Failed to get survey") }
                .collect()
        }
    }

    private fun handleAnswerResponse(response: AnswerResponse) {
        viewModelScope.launch {
            if (response.isSurveyComplete) {
                surveyRepository.updateAnswer(surveyUuid, true)
            } else {
                // A response that does not complete the survey must carry nextQuestionUuid; a null
                // here throws inside the coroutine.
                surveyRepository.submitAnswer(surveyUuid, response.nextQuestionUuid!!)
            }
        }
    }

    private fun handleAnsweringError(e: Throwable) {
        Timber.e(e)
        statusSubject.onNext(SurveyQuestionStatus.ERROR)
    }

    private fun isLoaded() = ::surveyUuid.isInitialized && ::questionUuid.isInitialized

    private fun toEntityRatingModel(survey: SurveyEntity, question: QuestionWithOptions): SurveyQuestion {
        return SurveyQuestion(
            surveyName = survey.name,
            questionLabel = question.questionEntity.text,
        )
    }

    private fun updateEntitiesToRate(list: List<GridItem>) {
        val gridItems = list.filter { it.type == GridItem.ListItemType.ENTITY_RATING }
        // Each kept item must have a non-null entity of type EntityToRate. For example, a list of
        // 20 items with 18 ENTITY_RATING items yields 18 entries.
        entitiesToRate = gridItems.map { it.entity!! as EntityToRate }
    }
}
