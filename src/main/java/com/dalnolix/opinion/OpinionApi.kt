package com.dalnolix.opinion

import O0.o_2
import O0.p_2
import O0.s_2
import O0.t_2
import Q.y_2

interface OpinionApi {
    @O0.f_2("pubapis/{api_version}/{region}/opinions/entities/{entity_uuid}/")
    fun getEntityOpinions(
        @s_2("api_version") apiVersion: String,
        @s_2("region") region: String,
        @s_2("entity_uuid") entityUuid: String,
        @t_2("from_opinion") afterOpinionUuid: String,
        @t_2("user") user: Boolean,
    ): y_2<List<OpinionResponse>>

    @p_2("pubapis/{api_version}/{region}/opinions/{opinion_uuid}/text/")
    fun deleteOpinion(
        @s_2("api_version") apiVersion: String,
        @s_2("region") region: String,
        @s_2("opinion_uuid") opinionUuid: String,
        @O0.a_2 body: TextBody = TextBody(""),
    ): Q.b_2

    @O0.f_2("pubapis/{api_version}/{region}/opinions/{opinion_uuid}/responses/")
    suspend fun getOpinionResponses(
        @s_2("api_version") apiVersion: String,
        @s_2("region") region: String,
        @s_2("opinion_uuid") opinionUuid: String,
        @t_2("limit") limit: Int,
        @t_2("filter_field") filterField: String,
    ): List<ResponseResponse>

    @o_2("pubapis/{api_version}/{region}/opinions/{opinion_uuid}/report/")
    fun reportOpinion(
        @s_2("api_version") apiVersion: String,
        @s_2("region") region: String,
        @s_2("opinion_uuid") opinionUuid: String,
        @O0.a_2 body: ReportBody,
    ): Q.b_2

    @o_2("pubapis/{api_version}/{region}/opinions/entities/{entity_uuid}/text/")
    suspend fun postEntityOpinion(
        @s_2("api_version") apiVersion: String,
        @s_2("region") region: String,
        @s_2("entity_uuid") entityUuid: String,
        @O0.a_2 body: TextBody,
    ): SendOpinionResponse

    @o_2("pubapis/{api_version}/{region}/opinions/{opinion_uuid}/responses/text/")
    fun addResponseText(
        @s_2("api_version") apiVersion: String,
        @s_2("region") region: String,
        @s_2("opinion_uuid") opinionUuid: String,
        @O0.a_2 body: TextBody,
    ): Q.b_2

    @O0.f_2("pubapis/{api_version}/{region}/opinions/{opinion_uuid}/responses/user/")
    suspend fun getUserResponse(
        @s_2("api_version") apiVersion: String,
        @s_2("region") region: String,
        @s_2("opinion_uuid") opinionUuid: String,
    ): ResponseResponse

    /**
     * The user uuid is a second path segment, so both uuids must be set.
     */
    @o_2("pubapis/{api_version}/{region}/opinions/{opinion_uuid}/responses/users/{user_uuid}/report/")
    fun reportResponse(
        @s_2("api_version") apiVersion: String,
        @s_2("region") region: String,
        @s_2("opinion_uuid") opinionUuid: String,
        @s_2("user_uuid") userUuid: String,
        @O0.a_2 body: ReportBody,
    ): Q.b_2

    @O0.f_2("pubapis/{api_version}/{region}/opinions/entities/{entity_uuid}/users/{opinion_user_uuid}/")
    suspend fun getOpinionUser(
        @s_2("api_version") apiVersion: String,
        @s_2("region") region: String,
        @s_2("entity_uuid") entityUuid: String,
        @s_2("opinion_user_uuid") userUuid: String,
    ): OpinionResponse

    /**
     * This one takes no body. The other text endpoints all send a TextBody.
     */
    @O0.b_2("pubapis/{api_version}/{region}/opinions/{opinion_uuid}/responses/text/")
    fun deleteResponseText(
        @s_2("api_version") apiVersion: String,
        @s_2("region") region: String,
        @s_2("opinion_uuid") opinionUuid: String,
    ): Q.b_2

    /**
     * No return value: a successful call yields Unit.
     */
    @o_2("pubapis/{api_version}/{region}/opinions/{opinion_uuid}/responses/agree_level/")
    suspend fun rateOpinion(
        @s_2("api_version") apiVersion: String,
        @s_2("region") region: String,
        @s_2("opinion_uuid") opinionUuid: String,
        @O0.a_2 body: RateOpinionBody,
    )
}
