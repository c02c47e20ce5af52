/*
 * Runs a survey screen, publishing a SurveyItem through uiState. loadSurvey collects
 * observeScreenState into the private state flow. On the repository's first emission,
 * observeScreenState seeds the current question index and the per-question answer states; for a
 * survey that isn't complete, it then combines those two flows through the mapper, so moving
 * between questions or changing an answer state redraws the screen without a new repository
 * emission. answerQuestion sends the selected options to the API, hands the result to the submit
 * use case and moves forward. surveyUuid and questionsWithOptions are set only inside
 * observeScreenState, so that flow must emit before the answer and selection calls run.
 */
package com.dalnolix.daily.presentation.survey

import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.compose.runtime.toMutableStateMap
import com.dalnolix.app.extensions.rethrowIfCancellation
import com.dalnolix.survey.data.SurveyApi
import com.dalnolix.survey.domain.QuestionWithOptions
import com.dalnolix.survey.domain.SubmitAnswerUseCase
import com.dalnolix.survey.domain.SurveyRepository
import com.dalnolix.survey.domain.SurveyWithQuestionsWithOptions
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import timber.log.Timber

internal class SurveyViewModel(
    private val surveyRepository: SurveyRepository,
    private val surveyService: SurveyApi,
    private val surveyMapper: SurveyStateMapper,
    private val updateSurveyUseCase: SubmitAnswerUseCase,
) : ViewModel() {

    /**
     * The screen shows Loading until the first collection replaces this value.
     */
    private val state = MutableStateFlow<SurveyItem>(SurveyItem.Loading)
    val uiState: StateFlow<SurveyItem> = state
    private var loading: Job? = null

    /**
     * Starts (or, after a failed fetch, restarts) showing the survey's state.
     */
    fun loadSurvey(uuid: String) {
        // Cancelling the previous collection keeps two pipelines from both writing to state.
        loading?.cancel()
        loading = viewModelScope.launch { observeScreenState(uuid).collect { state.value = it } }
    }

    fun selectAnswer(questionUuid: String, answerOptionId: String) {
        viewModelScope.launch { updateSelection(questionUuid, answerOptionId) }
    }

    fun advanceQuestion(questionUuid: String) {
        viewModelScope.launch { answerQuestion(questionUuid) }
    }

    fun showPreviousQuestion() {
        viewModelScope.launch { moveToPreviousQuestion() }
    }

    private lateinit var surveyUuid: String
    private var isAnswering: Boolean = false

    private val answerStates: MutableStateFlow<Map<String, SurveyItem.Questions.AnswerStates>> =
        MutableStateFlow(emptyMap())
    /**
     * Position in questionsWithOptions, kept within 0..lastIndex by the next and previous moves.
     */
    private val currentIndex: MutableStateFlow<Int> = MutableStateFlow<Int>(0)

    // Only the first loaded survey sets the current question and the answer states.
    private var isSurveyReady: Boolean = true
    private lateinit var questionsWithOptions: List<QuestionWithOptions>


    /**
     * Every question starts Locked, keyed by its uuid; three questions give three Locked entries,
     * and a repeated uuid collapses to one entry.
     */
    private fun buildAnswerStates(
        survey: SurveyWithQuestionsWithOptions,
    ): SnapshotStateMap<String, SurveyItem.Questions.AnswerStates> =
        survey.questionsWithOptions
            .map { Pair(it.questionEntity.uuid, SurveyItem.Questions.AnswerStates.Locked) }
            .toMutableStateMap<String, SurveyItem.Questions.AnswerStates>()


    /**
     * Builds a new map instead of changing the current one, because a StateFlow emits only when
     * the new value is unequal to the old one.
     */
    private suspend fun setAnswerState(questionUuid: String, state: SurveyItem.Questions.AnswerStates) =
        answerStates.emit(answerStates.value.toMutableMap().apply { put(questionUuid, state) })

    private suspend fun moveToNextQuestion() {
        // On the last question the index stays put; with three questions, index 2 stays 2.
        if (currentIndex.value < questionsWithOptions.lastIndex)
            currentIndex.emit(currentIndex.value + 1)
    }

    private fun selectedOptionUuids(questionUuid: String): List<String> =
        findQuestion(questionUuid).run {
            optionEntities
                .asSequence()
                .filter { it.selected }
                .map { it.uuid }
                .toList()
        }

    /**
     * first throws if no question has this uuid.
     */
    private fun findQuestion(questionUuid: String): QuestionWithOptions =
        questionsWithOptions.first { it.questionEntity.uuid == questionUuid }

    /**
     * The flow emits Loading first. transformLatest cancels the previous combine whenever the
     * repository emits again, so the screen always uses the latest question list. Any upstream
     * failure is logged and replaced by ErrorState.
     */
    suspend fun observeScreenState(uuid: String) =
        surveyRepository.loadSurvey(uuid)
            .onStart {
                // Set before any survey arrives, so that answerQuestion can read it.
                surveyUuid = uuid
            }
            .onEach { surveyWithQuestions ->
                questionsWithOptions = surveyWithQuestions.questionsWithOptions
                if (!isSurveyReady) return@onEach
                // The stored next question lets a reopened survey resume where it left off.
                val currentQuestionUuid = surveyWithQuestions.surveyEntity.nextQuestionUuid
                // A null or unknown next question starts at the first question.
                currentIndex.emit(
                    questionsWithOptions
                        .indexOfFirst { it.questionEntity.uuid == currentQuestionUuid }
                        .coerceAtLeast(0),
                )
                answerStates.emit(buildAnswerStates(surveyWithQuestions))
                isSurveyReady = false
            }
            .map { survey ->
                Triple(
                    survey.surveyEntity.liveNow,
                    survey.questionsWithOptions,
                    survey.surveyEntity.completed,
                )
            }
            .transformLatest { (isLive, questions, isComplete) ->
                if (isComplete) emit(SurveyItem.Idle)
                else
                    emitAll(
                        combine(answerStates, currentIndex) { answerStates, questionIndex ->
                            surveyMapper.createSurveyState(
                                questions,
                                answerStates,
                                questionIndex,
                                isLive,
                            )
                        },
                    )
            }
            .onStart { emit(SurveyItem.Loading) }
            .catch {
                Timber.e(it, "Failed to provide ui state")
                // The flow ends after this emission, and loadSurvey has to be called again to
                // retry.
                emit(SurveyItem.ErrorState)
            }

    suspend fun moveToPreviousQuestion() {
        if (currentIndex.value > 0) {
            currentIndex.emit(currentIndex.value - 1)
        }
    }

    suspend fun updateSelection(questionUuid: String, selectedUuid: String) {
        val question = findQuestion(questionUuid)
        // Passes a copy of every option in which only the chosen one is selected; an unknown
        // selectedUuid leaves them all unselected.
        surveyRepository.deleteResponses(
            question.optionEntities.map { it.copy(selected = it.uuid == selectedUuid) },
        )
    }

    suspend fun answerQuestion(questionUuid: String) {
        // Blocks a second submit while one is in flight. viewModelScope runs on the main thread,
        // so the check and the set cannot interleave.
        if (isAnswering) return
        isAnswering = true
        // Shows the navigating state while the network call runs.
        setAnswerState(questionUuid, SurveyItem.Questions.AnswerStates.QuestionNavigationIdle)
        try {
            val response =
                selectedOptionUuids(questionUuid).run {
                    surveyService.answerQuestion(surveyUuid, questionUuid, this)
                }
            updateSurveyUseCase.submitAnswer(
                surveyUuid,
                response.isSurveyComplete,
                response.nextQuestionUuid,
            )
            // Locked is set before the move, so the question that was just answered can no longer
            // be changed.
            setAnswerState(questionUuid, SurveyItem.Questions.AnswerStates.Locked)
            moveToNextQuestion()
        } catch (e: Exception) {
            // Cancellation is passed on rather than logged as a failed send.
            e.rethrowIfCancellation()
            Timber.e(e, "Failed to send response")
            // Going back to Answered keeps the selection in place so the user can submit again.
            setAnswerState(questionUuid, SurveyItem.Questions.AnswerStates.Answered)
        }
        isAnswering = false
    }
}
