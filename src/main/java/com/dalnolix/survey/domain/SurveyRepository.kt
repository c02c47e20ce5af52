/*
 * Declares the survey storage the app reads and writes. The observe and get calls stream surveys,
 * questions, options and answers keyed by survey or question uuid, while the suspend calls save,
 * update, submit or delete them. Rx types (Flowable, Completable) sit beside coroutine Flows, so
 * each caller uses whichever one a given call returns.
 */
package com.dalnolix.survey.domain

import com.dalnolix.survey.data.SurveyResponse
import io.reactivex.Completable
import io.reactivex.Flowable
import kotlinx.coroutines.flow.Flow

/**
 * The suspend calls return their result through the coroutine; the Flow, Flowable and Completable
 * results come back at once.
 */
interface SurveyRepository {

    fun observeSurveyState(): Flow<List<SurveyWithQuestions>>

    fun observeAnswerState(questionUuid: String): Flow<SurveyEntity?>

    fun observeProgress(surveyUuid: String): Flow<SurveyEntity?>

    fun observeAnswer(questionUuid: String): Flow<List<QuestionWithOptions>>

    fun observeInteraction(questionUuid: String): Flow<QuestionWithOptions?>

    fun getQuestion(questionUuid: String): Flowable<SurveyWithQuestionsWithOptions>

    suspend fun saveResponse(surveyResponse: SurveyResponse)

    suspend fun updateAnswer(questionUuid: String, value: Boolean)

    /**
     * Despite the observe name, this returns a Completable, which signals only completion or error
     * and emits no values.
     */
    fun observeSurvey(surveyUuid: String, value: Boolean, questionUuids: List<OptionEntity>): Completable

    fun getSurveyQuestion(questionUuid: String): Flowable<List<SurveyWithQuestions>>

    fun getSurveyQuestions(questionUuids: List<OptionEntity>): Completable

    /**
     * cacheQuestions neither suspends nor returns anything.
     */
    fun cacheQuestions(questions: List<SurveyResponse>)

    /**
     * loadSurvey suspends and also returns a Flow, so it must be called in a coroutine before the
     * Flow can be collected.
     */
    suspend fun loadSurvey(surveyUuid: String): Flow<SurveyWithQuestionsWithOptions>

    suspend fun deleteResponses(questionUuids: List<OptionEntity>)

    suspend fun submitAnswer(surveyUuid: String, questionUuid: String)

    /**
     * Unlike deleteResponses, clearAnswers does not suspend and returns nothing.
     */
    fun clearAnswers(questionUuids: List<SurveyResponse>)
}
