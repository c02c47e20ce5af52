package com.dalnolix.survey.data

import io.reactivex.Single as y_2
import retrofit2.http.Body as a_2
import retrofit2.http.GET as f_2
import retrofit2.http.POST as o_2
import retrofit2.http.Path as s_2
import retrofit2.http.Query as t_2
import com.dalnolix.entity.data.EntityResponse

/**
 * Every path starts with pubapis/{api_version}/{region}/surveys/{survey_uuid}/ and ends with a
 * slash. Placeholder names must match the strings given to the parameter annotations.
 */
interface SurveyApi2 {
    /**
     * This is the same path as getQuestionSuggestions, but it returns DescriptorResponse items
     * instead of EntityResponse.
     */
    @f_2("pubapis/{api_version}/{region}/surveys/{survey_uuid}/questions/{question_uuid}/suggestions/questions/")
    fun getQuestionSuggestionsRx(
        @s_2("api_version") apiVersion: String,
        @s_2("region") region: String,
        @s_2("survey_uuid") surveyUuid: String,
        @s_2("question_uuid") questionUuid: String,
        @t_2("offset") offset: Int,
        @t_2("limit") limit: Int,
        @t_2("term") term: String?,
    ): y_2<List<DescriptorResponse>>

    @f_2("pubapis/{api_version}/{region}/surveys/{survey_uuid}/questions/{question_uuid}/suggestions/questions/")
    suspend fun getQuestionSuggestions(
        @s_2("api_version") apiVersion: String,
        @s_2("region") region: String,
        @s_2("survey_uuid") surveyUuid: String,
        @s_2("question_uuid") questionUuid: String,
        @t_2("offset") offset: Int,
        @t_2("limit") limit: Int,
        @t_2("term") term: String?,
    ): List<EntityResponse>

    /**
     * The query parameters match the question suggestions, but the path ends in
     * suggestions/ratings/.
     */
    @f_2("pubapis/{api_version}/{region}/surveys/{survey_uuid}/questions/{question_uuid}/suggestions/ratings/")
    suspend fun getRatingSuggestions(
        @s_2("api_version") apiVersion: String,
        @s_2("region") region: String,
        @s_2("survey_uuid") surveyUuid: String,
        @s_2("question_uuid") questionUuid: String,
        @t_2("offset") offset: Int,
        @t_2("limit") limit: Int,
        @t_2("term") term: String?,
    ): List<EntityResponse>

    /**
     * This shares its path and body with postAnswer and differs only in return type.
     */
    @o_2("pubapis/{api_version}/{region}/surveys/{survey_uuid}/questions/{question_uuid}/answers/")
    fun postAnswerRx(
        @s_2("api_version") apiVersion: String,
        @s_2("region") region: String,
        @s_2("survey_uuid") surveyUuid: String,
        @s_2("question_uuid") questionUuid: String,
        @a_2 body: QuestionAnswerBody,
    ): y_2<AnswerResponse>

    /**
     * The path uses rating_questions instead of questions, and no body parameter is sent.
     */
    @o_2("pubapis/{api_version}/{region}/surveys/{survey_uuid}/rating_questions/{question_uuid}/answers/")
    fun postRatingAnswerRx(
        @s_2("api_version") apiVersion: String,
        @s_2("region") region: String,
        @s_2("survey_uuid") surveyUuid: String,
        @s_2("question_uuid") questionUuid: String,
    ): y_2<AnswerResponse>

    @o_2("pubapis/{api_version}/{region}/surveys/{survey_uuid}/questions/{question_uuid}/answers/")
    suspend fun postAnswer(
        @s_2("api_version") apiVersion: String,
        @s_2("region") region: String,
        @s_2("survey_uuid") surveyUuid: String,
        @s_2("question_uuid") questionUuid: String,
        @a_2 body: QuestionAnswerBody,
    ): AnswerResponse
}
