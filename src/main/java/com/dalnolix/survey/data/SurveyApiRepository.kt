package com.dalnolix.survey.data

import D0.m_2
import Q.y_2
import com.dalnolix.network.ApiConfig
import com.dalnolix.network.ApiPathProvider
import com.dalnolix.network.RegionCodeFlow
import u0.K_2

class SurveyApiRepository(
    private val api: SurveyApi2,
    private val regionPathProvider: RegionCodeFlow,
    private val apiConfiguration: ApiConfig,
    apiPaths: ApiPathProvider,
    private val ioDispatcher: K_2,
) : SurveyApi {

    // Region API path, resolved on the IO dispatcher.
    private val regionApiPath = m_2.b(ioDispatcher) { apiPaths.getRegionApiPath() }

    override fun getQuestionSingle(
        surveyUuid: String,
        questionUuid: String,
    ): y_2<SurveyQuestionResponse> = regionApiPath.n { paths ->
        api.getQuestionSingle(paths.version, paths.region, surveyUuid, questionUuid)
    }

    /**
     * Suspend methods read apiConfiguration.apiVersion and regionPathProvider.regionCodes() on
     * each call, not regionApiPath.
     */
    override suspend fun answerQuestion(
        surveyUuid: String,
        questionUuid: String,
        listBuilderUuidList: List<String>,
        optionUuidList: List<String>,
    ): QuestionAnswerResponse {
        return api.postAnswer(
            apiConfiguration.apiVersion,
            regionPathProvider.regionCodes(),
            surveyUuid,
            questionUuid,
            QuestionAnswerBody(listBuilderUuidList, optionUuidList)
        )
    }

    override fun getRatingQuestionSuggestedEntitiesSingle(
        surveyUuid: String,
        questionUuid: String,
        resultPage: Int,
        resultsPerPage: Int,
        search: String?,
    ): y_2<EntitySuggestionsResponse> = regionApiPath.n { paths ->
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
    ): EntitySuggestionsResponse {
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
     * Takes the same arguments as getRatingQuestionSuggestedEntities but calls
     * api.getQuestionSuggestions instead of api.getRatingSuggestions.
     */
    override suspend fun getRatingQuestionSuggestedEntitiesPage(
        surveyUuid: String,
        questionUuid: String,
        resultPage: Int,
        resultsPerPage: Int,
        search: String?,
    ): EntitySuggestionsResponse {
        return api.getQuestionSuggestions(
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
     * Unlike answerQuestion, both lists may be null, and they go into QuestionAnswerBody
     * unchanged.
     */
    override fun answerQuestionSingle(
        surveyUuid: String,
        questionUuid: String,
        listBuilderUuidList: List<String>?,
        optionUuidList: List<String>?,
    ): y_2<QuestionAnswerResponse> = regionApiPath.n { paths ->
        api.postAnswerRx(
            paths.version,
            paths.region,
            surveyUuid,
            questionUuid,
            QuestionAnswerBody(listBuilderUuidList, optionUuidList)
        )
    }
}
