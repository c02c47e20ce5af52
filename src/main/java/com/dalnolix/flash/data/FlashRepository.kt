/*
 * Keeps flash surveys in a local cache that the UI observes: refreshSurveys fetches from the
 * remote source and stores the results, while deletes and observation use only the cache.
 */
package com.dalnolix.flash.data

import com.dalnolix.flash.data.cache.FlashSurveyEntity
import com.dalnolix.flash.data.cache.PromptCacheRepository
import com.dalnolix.flash.data.remote.FlashSurveyFetcher
import kotlinx.coroutines.flow.filterNotNull

class FlashRepository(
    private val remoteDataSource: FlashSurveyFetcher,
    private val cacheDataSource: PromptCacheRepository,
) {
    suspend fun deleteSurvey(surveyId: String) {
        cacheDataSource.delete(surveyId)
    }

    suspend fun refreshSurveys() {
        val remoteSurveys = remoteDataSource.fetchSurveys()
        cacheDataSource.saveAll(remoteSurveys.map { FlashSurveyEntity(it.id, it.duration, it.endsIn, it.points, it.visaId, it.url) })
    }

    /**
     * Null emissions, such as while no survey with this id is cached, are dropped.
     */
    fun observeSurvey(surveyId: String) = cacheDataSource.observeScreens(surveyId).filterNotNull()

    fun observeSurveys() = cacheDataSource.observeAll()
}
