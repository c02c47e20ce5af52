/*
 * Holds the screen state for a single attitude question. loadSurvey collects the repository's
 * updates for the question. Each update is cached, mapped to a RateType and published as an
 * AttitudeModel, which previewFlow pairs with a loading flag. Selecting a rating hands the cached
 * question to the use case and starts a delayed action that sets that flag. loadSurvey must be
 * called, and at least one question must arrive, before any selection.
 */
package com.dalnolix.survey.question.attitude.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnolix.app.DelayedAction
import com.dalnolix.feed.presentation.answer.rating.RatingType
import com.dalnolix.survey.domain.QuestionEntity as QuestionEntity2
import com.dalnolix.survey.domain.QuestionWithOptions
import com.dalnolix.survey.domain.SurveyRepository
import com.dalnolix.survey.question.RatingSelected
import com.dalnolix.user.presentation.RateType
import timber.log.Timber
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class AttitudeRatingViewModel(
    private val surveyRepository: SurveyRepository,
    private val attitudeRatingMapper: AttitudeRatingMapper,
    private val attitudeRatingUsedCase: AttitudeRatingUseCase,
    private val dispatcher: CoroutineDispatcher,
) : ViewModel() {
    /**
     * The shown code only ever sets this to true, on the first selection.
     */
    private var pendingBackTransition = false

    private lateinit var question: QuestionWithOptions

    private val loadingState = MutableStateFlow(false)
    private val timeoutMillis: Long = 500L
    /**
     * This is built lazily on the first selection with the 500 ms timeout. Its action emits true
     * into loadingState, which previewFlow exposes as pendingBackTransition.
     */
    private val uiState by lazy {
        DelayedAction({ loadingState.emit(true) }, timeoutMillis, dispatcher)
    }
    private val attitudeState = MutableStateFlow<AttitudeModel?>(null)

    // Waits for the first non-null attitude and pairs it with the loading flag.
    val previewFlow =
        attitudeState.filterNotNull().combine(loadingState) { attitudeModel, loading ->
            PreviewAttitudeModel(attitudeModel, loading)
        }.distinctUntilChanged()

    val isPendingBackTransition: Boolean
        get() = pendingBackTransition

    override fun onCleared() = attitudeRatingUsedCase.dispose()

    /**
     * surveyUuid and question are lateinit, so calling this before loadSurvey has stored the uuid
     * and a question has arrived throws.
     */
    fun onRatingSelected(ratingSelected: RatingSelected) {
        pendingBackTransition = true
        attitudeRatingUsedCase.selectRating(ratingSelected, surveyUuid, question)
        viewModelScope.launch { uiState.runAfterDelay() }
    }

    fun loadSurvey(surveyUuid: String, questionUuid: String) {
        this.surveyUuid = surveyUuid
        viewModelScope.launch {
            // catch logs the error, and the flow then completes, so no further question updates
            // are received after a failure.
            surveyRepository.observeInteraction(questionUuid).filterNotNull()
                .onEach { saveQuestion(it) }
                .catch { cause ->
                    Timber.e(cause, "Failed to get question")
                }.collect()
        }
    }

    private lateinit var surveyUuid: String

    private suspend fun publishAttitude(question: QuestionEntity2, rate: RateType) {
        // statement!! throws if the question has no statement.
        val attitudeModel = AttitudeModel(
            question.uuid,
            question.statement!!,
            true,
            RatingType.ATTITUDE_RATING.getRawType(),
            rate
        )
        attitudeState.emit(attitudeModel)
    }

    private suspend fun saveQuestion(question: QuestionWithOptions) {
        // This cached copy is the one onRatingSelected passes to the use case.
        this.question = question
        val rate = attitudeRatingMapper.findSelectedRating(question)
        publishAttitude(question.questionEntity, rate)
    }

    /**
     * pendingBackTransition here carries loadingState, not the view model's private flag.
     */
    data class PreviewAttitudeModel(val attitudeModel: AttitudeModel, val pendingBackTransition: Boolean)
}
