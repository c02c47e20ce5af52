/*
 * Implements SurveyApi by passing each call on to SurveyApi2 with an API version and a region
 * added to the request. The suspend methods take the version from ApiConfig and the region from
 * RegionCodeFlow.regionCodes(). The Single-returning methods take both from the path object that
 * ApiPathProvider resolves on the IO dispatcher. The answer calls wrap the two optional UUID lists
 * in a QuestionAnswerBody.
 */
package com.dalnolix.survey.data

import com.dalnolix.entity.data.EntityResponse
import com.dalnolix.network.ApiConfig
import com.dalnolix.network.ApiPathProvider
import com.dalnolix.network.RegionCodeFlow
import io.reactivex.Single
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.rx2.rxSingle

class SurveyApiRepository(
    private val api: SurveyApi2,
    private val regionPathProvider: RegionCodeFlow,
    private val apiConfiguration: ApiConfig,
    apiPaths: ApiPathProvider,
    private val ioDispatcher: CoroutineDispatcher,
) : SurveyApi {

    // Region API path, resolved on the IO dispatcher.
    private val regionApiPath = rxSingle(ioDispatcher) { apiPaths.getRegionApiPath() }

    override suspend fun answerQuestion(
        surveyUuid: String,
        questionUuid: String,
        listBuilderUuidList: List<String>?,
        optionUuidList: List<String>?,
    ): AnswerResponse {
        // Either list may be null; both go into the body as given, so a body can carry
        // list-builder UUIDs, option UUIDs, both, or neither.
        return api.postAnswer(
            apiConfiguration.apiVersion,
            regionPathProvider.regionCodes(),
            surveyUuid,
            questionUuid,
            QuestionAnswerBody(listBuilderUuidList, optionUuidList)
        )
    }

    /**
     * Nothing is requested until the Single is subscribed; the path lookup then completes first,
     * and its version and region feed the suggestions call, with paging and the optional search
     * passed through unchanged.
     */
    override fun getRatingQuestionSuggestedEntitiesSingle(
        surveyUuid: String,
        questionUuid: String,
        resultPage: Int,
        resultsPerPage: Int,
        search: String?,
    ): Single<List<DescriptorResponse>> = regionApiPath.flatMap { paths ->
        api.getQuestionSuggestionsRx(
            paths.version, paths.region, surveyUuid, questionUuid, resultPage, resultsPerPage, search
        )
    }

    override suspend fun getRatingQuestionSuggestedEntities(
        surveyUuid: String,
        questionUuid: String,
        resultPage: Int,
        resultsPerPage: Int,
        search: String?,
    ): List<EntityResponse> {
        return api.getRatingSuggestions(
            apiConfiguration.apiVersion,
            regionPathProvider.regionCodes(),
            surveyUuid,
            questionUuid,
            resultPage,
            resultsPerPage,
            search,
        )
    }

    /**
     * A page of the rating question's suggested entities (suggestions/ratings/), as
     * getRatingQuestionSuggestedEntities.
     */
    override suspend fun getRatingQuestionSuggestedEntitiesPage(
        surveyUuid: String,
        questionUuid: String,
        resultPage: Int,
        resultsPerPage: Int,
        search: String?,
    ): List<EntityResponse> {
        return api.getRatingSuggestions(
            apiConfiguration.apiVersion,
            regionPathProvider.regionCodes(),
            surveyUuid,
            questionUuid,
            resultPage,
            resultsPerPage,
            search,
        )
    }

    /**
     * Subscribing resolves the region path, then issues postRatingAnswerRx with only the two UUIDs
     * and no request body.
     */
    override fun getQuestionSingle(surveyUuid: String, questionUuid: String): Single<AnswerResponse> =
        regionApiPath.flatMap { paths -> api.postRatingAnswerRx(paths.version, paths.region, surveyUuid, questionUuid) }

    /**
     * Rx counterpart of answerQuestion: it sends the same body, but version and region come from
     * the resolved path instead of ApiConfig and RegionCodeFlow.
     */
    override fun answerQuestionSingle(
        surveyUuid: String,
        questionUuid: String,
        listBuilderUuidList: List<String>?,
        optionUuidList: List<String>?,
    ): Single<AnswerResponse> = regionApiPath.flatMap { paths ->
        api.postAnswerRx(
            paths.version,
            paths.region,
            surveyUuid,
            questionUuid,
            QuestionAnswerBody(listBuilderUuidList, optionUuidList)
        )
    }
}
