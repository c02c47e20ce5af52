/*
 * Turns a stored survey into a live stream of mapped `Survey` values by joining it with the
 * in-memory answer state and the redeem progress. `observeSurvey` registers each survey's screens
 * with the answer manager. For each survey emission it then rebuilds the pipeline, with
 * `transformLatest` cancelling the previous one. Every answer change picks the current screen,
 * adds points on a result screen and may auto-answer or submit on a sync screen before mapping.
 * The save methods write into the same answer manager, so their effects return through
 * `observeSurvey`, and without a question id they fall back to the resolver's `firstQuestionId`.
 */
package com.dalnolix.flash.survey

import com.dalnolix.account.presentation.redeemprogress.RedeemProgressSource
import com.dalnolix.account.presentation.redeemprogress.RedeemProgressValues
import com.dalnolix.flash.data.FlashRepository
import com.dalnolix.flash.data.cache.FlashScreenWithOptions
import com.dalnolix.flash.data.cache.FlashSurveyWithQuestionsAndOptions
import com.dalnolix.flash.survey.answers.AnswerManager
import com.dalnolix.flash.survey.answers.AnswerState
import com.dalnolix.flash.survey.answers.AnswerState.Answered.Completed
import com.dalnolix.user.domain.AddPointsUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow

internal class SurveyCoordinator(
    private val flashRepository: FlashRepository,
    private val surveyMapper: SurveyMapper,
    private val answersHolder: AnswerManager,
    private val questionIdProvider: FirstQuestionResolver,
    private val syncer: SurveySubmitter,
    private val defaultDispatcher: CoroutineDispatcher,
    private val ygRedeemProgressValuesProvider: RedeemProgressSource,
    private val addPointsUseCase: AddPointsUseCase,
) {

    /**
     * Carries the answer states together with the screen id derived from them, so `combine` can
     * hand both to the mapper in one value.
     */
    private data class AnswersWithCurrentQuestionId(
        val answerStates: List<AnswerState>,
        val currentQuestionId: String,
    )

    /**
     * Set once the points of a result screen have been added, so they are added only once.
     */
    private var isSyncing = false
    /**
     * Bridges the Rx progress state into a Flow; each new progress value re-runs the `combine`
     * block with the latest answers and re-maps the survey.
     */
    private fun redeemProgressFlow(): Flow<RedeemProgressValues> {
       return ygRedeemProgressValuesProvider.getState().asFlow()
    }
    /**
     * `screens.first()` requires at least one screen per survey. The `combine` lambda runs
     * whenever answers or progress emit, so `syncAnswers` can run again for the same current
     * screen. `flowOn` moves all upstream work onto `defaultDispatcher`.
     */
    fun observeSurvey(surveyId: String,coroutineScope: CoroutineScope): Flow<Survey> {
        return flashRepository
            .observeSurvey(surveyId)
            .onEach { survey ->
                answersHolder.addScreens(
                    screens = survey.screens
                )
            }
            .transformLatest { flashSurveyWithQuestionsAndOptions ->
                emitAll(
                    combine(
                        answersHolder.flow.map { answerStates ->
                            val currentQuestionId = questionIdProvider.findFirstQuestion(
                                firstQuestionId = flashSurveyWithQuestionsAndOptions.screens.first().screenEntity.id,
                                answerStates = answerStates,
                            )
                            // Sits inside the answers `map`, before the pair is built, so points
                            // are checked on answer emissions only, not on progress changes.
                            checkForPointsAnswerAndAddResult(
                                survey = flashSurveyWithQuestionsAndOptions,
                                currentQuestionId = currentQuestionId
                            )
                            AnswersWithCurrentQuestionId(
                                answerStates = answerStates,
                                currentQuestionId = currentQuestionId,
                            )
                        },
                        redeemProgressFlow(),
                    ) { answers, progress ->
                        syncAnswers(
                            survey = flashSurveyWithQuestionsAndOptions,
                            answers = answers.answerStates,
                            currentQuestionId = answers.currentQuestionId,
                            coroutineScope = coroutineScope,
                        )
                        surveyMapper.map(
                            surveyWithQuestionsAndOptions = flashSurveyWithQuestionsAndOptions,
                            answerStates = answers.answerStates,
                            currentScreenId = answers.currentQuestionId,
                        )
                    }
                )
            }
            .flowOn(defaultDispatcher)
    }

    suspend fun clearSurvey(surveyId: String) {
        syncer.clearSurvey(
            surveyId = surveyId
        )
    }

    suspend fun resetAnswers() {
        answersHolder.confirmQuestion(questionIdProvider.firstQuestionId)
    }

    /**
     * Without `questionId` the answer is recorded on the first question; for example,
     * `saveAnswer("a", null)` stores "a" under `firstQuestionId`.
     */
    suspend fun saveAnswer(option: String, section: String?, questionId: String? = null) {
        if (questionId != null) {
            answersHolder.answerQuestion(questionId, option, section)
        } else {
            answersHolder.answerQuestion(questionIdProvider.firstQuestionId, option, section)
        }
    }

    /**
     * Stores the given id as a custom answer on the first question, not as an answer on the given
     * question.
     */
    suspend fun saveCurrentQuestionId(questionId: String) {
        answersHolder.setCustomAnswer(questionIdProvider.firstQuestionId, questionId)
    }

    suspend fun saveQuestionId(questionId: String? = null) {
        if (questionId != null) {
            answersHolder.completeQuestion(questionId)
        } else {
            answersHolder.completeQuestion(questionIdProvider.firstQuestionId)
        }
    }

    suspend fun saveAnswerStates(answerStates: List<String>) {
        answersHolder.setOrderedAnswer(questionIdProvider.firstQuestionId, answerStates)
    }

    /**
     * Matches the current screen by id and the "result" category. Such a screen needs non-null
     * `points`. Once `isSyncing` is true it stays true for this coordinator, so any later result
     * screen adds nothing.
     */
    private suspend fun checkForPointsAnswerAndAddResult(
        survey: FlashSurveyWithQuestionsAndOptions,
        currentQuestionId: String
    ) {
        val resultScreen = survey.screens.map { it.screenEntity }
            .firstOrNull { it.id == currentQuestionId && it.category == "result" }
        if (resultScreen != null && !isSyncing) {
            isSyncing = true
            addPointsUseCase.addPoints(
                resultScreen.points!!
            )
        }
    }

    private suspend fun syncAnswers(
        survey: FlashSurveyWithQuestionsAndOptions,
        answers: List<AnswerState>,
        currentQuestionId: String,
        coroutineScope: CoroutineScope,
    ) {
        // `first` throws if no screen has the current id, so the resolver must return an id from
        // this survey.
        val currentScreen: FlashScreenWithOptions = survey.screens.first { it.screenEntity.id == currentQuestionId }
        // Acts only on "syncToServer" screens that are not flagged `syncFailed`.
        if (currentScreen.screenEntity.category == "syncToServer" &&
            !currentScreen.screenEntity.syncFailed) {
            val nextScreenId : String? = currentScreen.screenEntity.nextScreenId
            // With a next screen, that id is saved as this screen's answer and the question is
            // completed. The change feeds back through `answersHolder.flow` and the current screen
            // is resolved again.
            if (nextScreenId != null) {
                saveAnswer(
                    option = nextScreenId,
                    section = null,
                    currentScreen.screenEntity.id
                )
                saveQuestionId(currentQuestionId)
            } else {
                // Launches in the caller's scope so submission doesn't hold up mapping. Only
                // `Completed` answers are sent, with the survey entity id as `interviewId` and the
                // current screen id as `surveyId`.
                coroutineScope.launch(defaultDispatcher) {
                    syncer.submitAnswers(
                        interviewId = survey.surveyEntity.id,
                        surveyId = currentQuestionId,
                        answers = answers.filterIsInstance<Completed>(),
                    )
                }
            }
        }

    }
}
