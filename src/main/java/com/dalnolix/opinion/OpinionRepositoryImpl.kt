package com.dalnolix.opinion

import D0.c
import io.reactivex.Completable
import io.reactivex.Single
import com.dalnolix.network.ApiConfiguration
import com.dalnolix.network.ApiPathProvider
import com.dalnolix.network.RegionCodeFlow

/**
 * Adapts OpinionApi to OpinionApi2. Every request carries an API version and a region code, taken
 * either from pathFlow or read fresh on each call.
 */
class OpinionRepositoryImpl(
    private val api: OpinionApi,
    private val regionPathProvider: RegionCodeFlow,
    private val apiConfiguration: ApiConfiguration,
    apiPaths: ApiPathProvider
) : OpinionApi2 {

    // Rx source of the API path, used by the non-suspending calls
    private val pathFlow: Single<ApiPathProvider.ApiPath> = c {
        apiPaths.getRegionApiPath()
    }

    /**
     * The last argument is always true here. A null gender is passed through unchanged.
     */
    override fun fetchOpinionSummary(entityUuid: String, gender: String?): Single<*> {
        return pathFlow.n { apiPath ->
            api.getEntityOpinions(apiPath.version, apiPath.region, entityUuid, gender, true)
        }
    }

    /**
     * Version and region are read on every call rather than stored, so the suspending methods pick
     * up a region change on their next request.
     */
    override suspend fun deleteOpinion(opinionUuid: String?): Any {
        val version = apiConfiguration.getApiVersion()
        val region = regionPathProvider.getRegionCode()
        return api.getUserResponse(version, region, opinionUuid)
    }

    override suspend fun postOpinion(opinionUuid: String?, response: String?): Any {
        val version = apiConfiguration.getApiVersion()
        val region = regionPathProvider.getRegionCode()
        return api.getOpinionUser(version, region, opinionUuid, response)
    }

    /**
     * The score goes into RateOpinionBody as given, with no range check here. The API result is
     * not returned.
     */
    override suspend fun fetchOpinionAnswers(opinionUuid: String?, score: Int) {
        val version = apiConfiguration.getApiVersion()
        val region = regionPathProvider.getRegionCode()
        val rateOpinionBody = RateOpinionBody(score)
        api.rateOpinion(version, region, opinionUuid, rateOpinionBody)
    }

    override suspend fun submitOpinionAnswer(text: String?, opinionUuid: String?): Any {
        val version = apiConfiguration.getApiVersion()
        val region = regionPathProvider.getRegionCode()
        val textBody = TextBody(text)
        return api.postEntityOpinion(version, region, opinionUuid, textBody)
    }

    /**
     * Priority is always "content" for pages fetched here.
     */
    override suspend fun fetchOpinionPage(opinionUuid: String?, page: Int): Any {
        val version = apiConfiguration.getApiVersion()
        val region = regionPathProvider.getRegionCode()
        return api.getOpinionResponses(
            apiVersion = version,
            regionCode = region,
            opinionUuid = opinionUuid,
            page = page,
            priority = "content"
        )
    }

    /**
     * Unlike the suspending methods, these take the version and region from the path that pathFlow
     * emits.
     */
    override fun pageOpinions(text: String, opinionUuid: String): Completable {
        return pathFlow.o { apiPath ->
            api.addResponseText(apiPath.version, apiPath.region, opinionUuid, TextBody(text))
        }
    }

    override fun observeOpinionReplies(opinionUuid: String, reason: String): Completable {
        return pathFlow.o { apiPath ->
            api.reportOpinion(apiPath.version, apiPath.region, opinionUuid, ReportBody(reason))
        }
    }

    override fun observeOpinionFeed(opinionUuid: String): Completable {
        return pathFlow.o { apiPath ->
            api.sendOpinionAction(apiPath.version, apiPath.region, opinionUuid)
        }
    }

    override fun observeUserOpinions(opinionUuid: String): Completable {
        return pathFlow.o { apiPath ->
            api.deleteResponseText(apiPath.version, apiPath.region, opinionUuid)
        }
    }

    override fun observeOpinionsFiltered(
        opinionUuid: String,
        userUuid: String,
        reason: String
    ): Completable {
        return pathFlow.o { apiPath ->
            api.reportResponse(
                apiPath.version,
                apiPath.region,
                opinionUuid,
                userUuid,
                ReportBody(reason)
            )
        }
    }
}
