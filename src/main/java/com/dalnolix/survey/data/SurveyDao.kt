package com.dalnolix.survey.data

import com.dalnolix.survey.domain.Survey
import flow.Flow
import observable.Observable

interface SurveyDao {
    // survey
    fun getSurvey(uuid: String): Observable<SurveyEntity>

    fun getCurrentSurvey(): Observable<SurveyEntity?>

    fun observeSurveys(): Flow<List<SurveyEntity>>

    fun observeSurvey(uuid: String): Flow<SurveyEntity?>

    suspend fun saveSurvey(survey: Survey)

    // question
    suspend fun saveQuestions(questions: List<QuestionEntity>)

    fun observeQuestions(surveyUuid: String): Flow<List<QuestionEntity>>

    fun observeQuestion(uuid: String): Flow<QuestionEntity?>

    fun clearSurveys()

    suspend fun loadNextQuestion(surveyUuid: String, questionUuid: String): QuestionEntity?

    suspend fun updateSurveyCompletion(uuid: String, completed: Boolean)

    // option
    fun saveOptions(options: List<OptionEntity>)

    suspend fun replaceOptions(options: List<OptionEntity>)

    fun observeOptions(uuid: String): Flow<List<OptionEntity>>

    fun observeSurveyOptions(surveyUuid: String): Flow<List<OptionEntity>>

    fun updateQuestionAnswer(uuid: String, answered: Boolean)

    suspend fun saveSurveyWithGraph(
        survey: Survey,
        questions: List<QuestionEntity>,
        options: List<OptionEntity>
    ) {
        // Writes parent before children: the survey first, then its questions, then their options.
        saveSurvey(survey)
        saveQuestions(questions)
        saveOptions(options)
    }

    fun cacheSurveyGraph(
        surveyEntityList: List<SurveyEntity>,
        questionEntities: List<QuestionEntity>,
        optionEntities: List<OptionEntity>
    ) {
        // Adds to what is already stored and clears nothing, unlike replaceSurveyGraph.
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
        // Clearing must come first or it would wipe the graph just cached. Surveys absent from the
        // new list are dropped.
        clearSurveys()
        cacheSurveys(surveyEntityList)
        cacheQuestions(questionEntities)
        cacheOptions(optionEntities)
    }

    fun cacheSurveys(entities: List<SurveyEntity>)

    fun cacheQuestions(entity: List<QuestionEntity>)

    fun cacheOptions(entity: List<OptionEntity>)

    /**
     * The answered flag and the options are written by two separate calls, flag first.
     */
    fun updateQuestionAnswered(uuid: String, answered: Boolean, optionEntities: List<OptionEntity>) {
        updateQuestionAnswer(uuid, answered)
        cacheOptions(optionEntities)
    }
}
