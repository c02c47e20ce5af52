package com.dalnolix.survey.data

import com.dalnolix.entity.data.EntityResponse
import io.reactivex.Single

/**
 * Each call has a Single-returning form and a suspending form. A list left out is sent as null.
 */
interface SurveyApi {

    fun answerQuestionSingle(surveyId: String, questionId: String, options: List<String>? = null, entities: List<String>? = null): Single<AnswerResponse>

    suspend fun answerQuestion(surveyId: String, questionId: String, options: List<String>? = null, entities: List<String>? = null): AnswerResponse

    fun getRatingQuestionSuggestedEntitiesSingle(surveyId: String, questionId: String, offset: Int, limit: Int, query: String?): Single<List<DescriptorResponse>>

    suspend fun getRatingQuestionSuggestedEntities(surveyId: String, questionId: String, offset: Int, limit: Int, query: String? = null): List<EntityResponse>

    /** Answers a rating question (rating_questions/{q}/answers/): the ratings given meanwhile are its answer. */
    fun getQuestionSingle(surveyId: String, questionId: String): Single<AnswerResponse>

    suspend fun getRatingQuestionSuggestedEntitiesPage(surveyId: String, questionId: String, offset: Int, limit: Int, query: String?): List<EntityResponse>
}
