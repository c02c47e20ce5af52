/*
 * Declares storage access for surveys, their questions and their options. Reads come back as
 * RxJava Flowables or coroutine Flows, and writes come as suspend or blocking calls. The default
 * methods chain the abstract writes into whole-graph operations, each writing surveys, then
 * questions, then options in that order. Implementations supply every abstract member.
 */
package com.dalnolix.survey.data

import com.dalnolix.survey.domain.OptionEntity
import com.dalnolix.survey.domain.QuestionEntity
import com.dalnolix.survey.domain.QuestionWithOptions
import com.dalnolix.survey.domain.SurveyEntity
import com.dalnolix.survey.domain.SurveyWithQuestions
import com.dalnolix.survey.domain.SurveyWithQuestionsWithOptions
import kotlinx.coroutines.flow.Flow
import io.reactivex.Flowable

interface SurveyDao {
    // survey
    fun getSurvey(uuid: String): Flowable<SurveyWithQuestionsWithOptions>

    fun getCurrentSurvey(): Flowable<List<SurveyWithQuestions>>

    fun observeSurveys(): Flow<List<SurveyWithQuestions>>

    fun observeSurvey(uuid: String): Flow<Int>

    suspend fun saveSurvey(survey: SurveyEntity)

    // question
    suspend fun saveQuestions(questions: List<QuestionEntity>)

    fun observeQuestions(surveyUuid: String): Flow<List<QuestionWithOptions>>

    fun observeQuestion(uuid: String): Flow<SurveyWithQuestionsWithOptions?>

    fun clearSurveys()

    suspend fun loadNextQuestion(surveyUuid: String, questionUuid: String)

    suspend fun updateSurveyCompletion(uuid: String, completed: Boolean)

    // option
    fun saveOptions(options: List<OptionEntity>)

    suspend fun replaceOptions(options: List<OptionEntity>)

    fun observeOptions(uuid: String): Flow<SurveyEntity?>

    fun observeSurveyStatus(questionUuid: String): Flow<QuestionWithOptions?>

    fun updateQuestionAnswered(uuid: String, answered: Boolean)

    /**
     * Suspending path where each save completes before the next starts, so an exception from
     * saveSurvey stops the questions and options from being written.
     */
    suspend fun saveSurveyWithGraph(
        survey: SurveyEntity,
        questions: List<QuestionEntity>,
        options: List<OptionEntity>
    ) {
        saveSurvey(survey)
        saveQuestions(questions)
        saveOptions(options)
    }

    /**
     * Blocking counterpart built on the cache methods. It adds to the stored data without clearing
     * anything first.
     */
    fun cacheSurveyGraph(
        surveyEntityList: List<SurveyEntity>,
        questionEntities: List<QuestionEntity>,
        optionEntities: List<OptionEntity>
    ) {
        cacheSurveys(surveyEntityList)
        cacheQuestions(questionEntities)
        cacheOptions(optionEntities)
    }

    // Clears all stored surveys before caching the new graph.
    fun replaceSurveyGraph(
        surveyEntityList: List<SurveyEntity>,
        questionEntities: List<QuestionEntity>,
        optionEntities: List<OptionEntity>
    ) {
        clearSurveys()
        cacheSurveys(surveyEntityList)
        cacheQuestions(questionEntities)
        cacheOptions(optionEntities)
    }

    fun cacheSurveys(entities: List<SurveyEntity>)

    fun cacheQuestions(entity: List<QuestionEntity>)

    fun cacheOptions(entity: List<OptionEntity>)

    /**
     * Updates the question's answered flag first, then caches the given options. Both are plain
     * blocking calls, unlike saveSurveyWithGraph.
     */
    fun updateSurveyQuestion(uuid: String, answered: Boolean, optionEntities: List<OptionEntity>) {
        updateQuestionAnswered(uuid, answered)
        cacheOptions(optionEntities)
    }
}
