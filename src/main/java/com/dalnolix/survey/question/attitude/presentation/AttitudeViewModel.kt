/*
 * Loads one survey question, maps it into an attitude rating model and exposes it to the screen as
 * a flow, paired with a flag saying a back transition is pending. The screen calls loadQuestion
 * first, which stores the survey UUID and the latest question; submitRating then saves the chosen
 * rating through the use case and fires a debounced action that sets the pending flag to true.
 * Calling submitRating before a question has arrived throws, because both stored values are
 * lateinit.
 */
package com.dalnolix.survey.question.attitude.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnolix.app.DebouncedFlow
import com.dalnolix.feed.presentation.answer.rating.RatingType
import com.dalnolix.survey.domain.QuestionEntity
import com.dalnolix.survey.domain.QuestionWithOptions
import com.dalnolix.survey.domain.SurveyRepository
import com.dalnolix.survey.question.RatingSelected
import com.dalnolix.user.presentation.AttitudeRatingUiModel
import timber.log.Timber
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class AttitudeViewModel(
    private val surveyRepository: SurveyRepository,
    private val attitudeRatingMapper: AttitudeRatingMapper,
    private val attitudeRatingUsedCase: AttitudeRatingUseCase,
    private val dispatcher: CoroutineDispatcher
) : ViewModel() {

    private var ratingSubmitted: Boolean = false

    /**
     * Read-only view of the flag; it flips to true on the first submit and never resets here.
     */
    val isRatingSubmitted get() = ratingSubmitted

    private val pendingBackTransitionFlow = MutableStateFlow(false)
    private val debounceMillis = 500L

    /**
     * Built only on first trigger; its action emits true into pendingBackTransitionFlow, with
     * debounceMillis (500) passed as the delay.
     */
    private val preview: DebouncedFlow by lazy {
        DebouncedFlow(
            { pendingBackTransitionFlow.emit(true) },
            debounceMillis,
            dispatcher)
    }

    private val attitudeModelFlow = MutableStateFlow<AttitudeModel?>(null)

    /**
     * Emits nothing until a model arrives; afterwards any change to either source yields a new
     * state, and equal states are skipped.
     */
    val uiState: Flow<PreviewAttitudeModel> = attitudeModelFlow.filterNotNull()
        .combine(pendingBackTransitionFlow) { attitudeModel, pendingBackTransition ->
            PreviewAttitudeModel(
                attitudeModel = attitudeModel,
                pendingBackTransition = pendingBackTransition
            )
        }
        .distinctUntilChanged()

    private lateinit var surveyUuid: String
    private lateinit var question: QuestionWithOptions

    /**
     * Lets the use case release its own work when the ViewModel is destroyed.
     */
    override fun onCleared() {
        attitudeRatingUsedCase.clear()
    }

    /**
     * The flag is set before saving, so it reads true even if saveRating throws.
     */
    fun submitRating(ratingSelected: RatingSelected) {
        ratingSubmitted = true
        attitudeRatingUsedCase.saveRating(ratingSelected, surveyUuid, question)

        viewModelScope.launch {
            preview.trigger()
        }
    }

    fun loadQuestion(surveyUuid: String, questionUuid: String) {
        this.surveyUuid = surveyUuid
        viewModelScope.launch {
            // Each emission replaces the stored question and model, so a later submit uses the
            // newest one.
            surveyRepository.getQuestion(questionUuid)
                .onEach { questionWithOptions ->
                    applyQuestion(questionWithOptions)
                }
                .catch { throwable ->
                    Timber.e(throwable, "Failed to get question")
                }
                .collect()
        }
    }

    private suspend fun applyQuestion(questionWithOptions: QuestionWithOptions) {
        this.question = questionWithOptions
        emitAttitudeModel(questionWithOptions.questionEntity, attitudeRatingMapper.map(questionWithOptions))
    }

    private suspend fun emitAttitudeModel(questionEntity: QuestionEntity, rate: AttitudeRatingUiModel) {
        val questionUuid = questionEntity.uuid
        // A null question text throws here; the catch in loadQuestion logs it and collection
        // stops.
        val question = questionEntity.question!!

        val attitudeModel = AttitudeModel(
            questionUuid,
            question,
            true,
            RatingType.ATTITUDE_RATING.value,
            rate
        )

        attitudeModelFlow.emit(attitudeModel)
    }

    /**
     * Being a data class lets distinctUntilChanged compare states by value.
     */
    data class PreviewAttitudeModel(
        val attitudeModel: AttitudeModel,
        val pendingBackTransition: Boolean
    )
}
