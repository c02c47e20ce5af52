/*
 * Wraps the survey DAO: reads come back as flows, with survey rows turned into home-screen cards
 * by the mapper, while saves and deletes are suspend calls handed straight to the DAO.
 */
package com.dalnolix.flash.data.cache

import com.dalnolix.flash.data.FlashCacheMapper
import com.dalnolix.home.presentation.HomeCard
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Read/write facade over the cached flash surveys.
 */
class PromptCacheRepository(
        private val dao: FlashSurveyDao,
        private val mapper: FlashCacheMapper
) {

    /**
     * The DAO list is mapped element by element on each emission, so this flow emits whenever the
     * DAO flow does.
     */
    fun observeAll(): Flow<List<HomeCard.PromoCard.FlashSurvey>> =
            dao.observeSurveys().map { list ->
                list.map(mapper::toDomain)
            }

    fun observeScreens(surveyId: String): Flow<FlashSurveyWithQuestionsAndOptions?> =
            dao.observeScreens(surveyId)

    suspend fun saveAll(list: List<FlashSurveyEntity>) =
            dao.insertSurveys(list)

    suspend fun delete(promptUuid: String) =
            dao.deleteSurvey(promptUuid)
}
