/*
 * Adapts the OpinionApi endpoints to the OpinionApi2 interface, resolving the API version and
 * region before every request. Rx-returning methods subscribe to pathFlow, which asks the
 * ApiPathProvider for a combined path, and chain the endpoint call with flatMap or
 * flatMapCompletable. Suspend methods instead read the version from ApiConfig and the region from
 * RegionCodeFlow each time. Request bodies such as TextBody, ReportBody and RateOpinionBody are
 * built here from plain arguments.
 */
package com.dalnolix.opinion

import kotlinx.coroutines.rx2.rxSingle
import io.reactivex.Completable
import io.reactivex.Single
import com.dalnolix.network.ApiConfig
import com.dalnolix.network.ApiPathProvider
import com.dalnolix.network.RegionCodeFlow

class OpinionRepositoryImpl(
    private val api: OpinionApi,
    private val regionPathProvider: RegionCodeFlow,
    private val apiConfiguration: ApiConfig,
    apiPaths: ApiPathProvider
) : OpinionApi2 {

    // Rx source of the API path, used by the non-suspending calls
    private val pathFlow: Single<ApiPathProvider.ApiPath> = rxSingle {
        // rxSingle produces a cold Single, so this lookup runs again on every subscription rather
        // than being cached.
        apiPaths.getRegionApiPath()
    }

    override fun fetchOpinionSummary(entityUuid: String, gender: String?): Single<List<OpinionResponse>> {
        // The endpoint call starts only once the path resolves, and a failed lookup errors the
        // Single without reaching the API; the trailing true is always sent as a fixed argument.
        return pathFlow.flatMap { apiPath ->
            api.getEntityOpinions(apiPath.version, apiPath.region, entityUuid, gender, true)
        }
    }

    override suspend fun deleteOpinion(opinionUuid: String): ResponseResponse {
        val version = apiConfiguration.apiVersion
        // Both values are read on each call, so a changed region applies to the next request.
        val region = regionPathProvider.regionCodes()
        return api.getUserResponse(version, region, opinionUuid)
    }

    override suspend fun postOpinion(opinionUuid: String, response: String): OpinionResponse {
        val version = apiConfiguration.apiVersion
        val region = regionPathProvider.regionCodes()
        return api.getOpinionUser(version, region, opinionUuid, response)
    }

    override suspend fun fetchOpinionAnswers(opinionUuid: String, score: Int) {
        val version = apiConfiguration.apiVersion
        val region = regionPathProvider.regionCodes()
        val rateOpinionBody = RateOpinionBody(score)
        // The endpoint's result is discarded, so this function returns Unit.
        api.rateOpinion(version, region, opinionUuid, rateOpinionBody)
    }

    override suspend fun submitOpinionAnswer(text: String, opinionUuid: String): SendOpinionResponse {
        val version = apiConfiguration.apiVersion
        val region = regionPathProvider.regionCodes()
        val textBody = TextBody(text)
        return api.postEntityOpinion(version, region, opinionUuid, textBody)
    }

    /**
     * The filter field is always "content" for pages fetched here.
     */
    override suspend fun fetchOpinionPage(opinionUuid: String, page: Int): List<ResponseResponse> {
        // The page argument is passed as the limit parameter of the request.
        val version = apiConfiguration.apiVersion
        val region = regionPathProvider.regionCodes()
        return api.getOpinionResponses(
            apiVersion = version,
            region = region,
            opinionUuid = opinionUuid,
            limit = page,
            filterField = "content"
        )
    }

    override fun pageOpinions(text: String, opinionUuid: String): Completable {
        // The Completable finishes when addResponseText completes, after the text is wrapped in a
        // TextBody.
        return pathFlow.flatMapCompletable { apiPath ->
            api.addResponseText(apiPath.version, apiPath.region, opinionUuid, TextBody(text))
        }
    }

    override fun observeOpinionReplies(opinionUuid: String, reason: String): Completable {
        return pathFlow.flatMapCompletable { apiPath ->
            api.reportOpinion(apiPath.version, apiPath.region, opinionUuid, ReportBody(reason))
        }
    }

    override fun observeOpinionFeed(opinionUuid: String): Completable {
        return pathFlow.flatMapCompletable { apiPath ->
            api.deleteOpinion(apiPath.version, apiPath.region, opinionUuid)
        }
    }

    override fun observeUserOpinions(opinionUuid: String): Completable {
        return pathFlow.flatMapCompletable { apiPath ->
            api.deleteResponseText(apiPath.version, apiPath.region, opinionUuid)
        }
    }

    override fun observeOpinionsFiltered(
        opinionUuid: String,
        userUuid: String,
        reason: String
    ): Completable {
        // Passes both uuids after version and region, with the reason wrapped in a ReportBody.
        return pathFlow.flatMapCompletable { apiPath ->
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
