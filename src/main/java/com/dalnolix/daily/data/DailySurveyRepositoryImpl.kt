/*
 * Refreshes the daily survey status from the network and keeps the single stored status row in
 * step with it. A response that carries a survey is saved and replaces the row. A response without
 * a survey, or any exception, clears the row. Observers read the DAO flow, so they see each of
 * these changes.
 */
package com.dalnolix.daily.data

import com.dalnolix.daily.domain.DailyResultsRepository
import com.dalnolix.daily.domain.DailySurveyStatusEntity
import com.dalnolix.survey.domain.SurveyRepository
import kotlinx.coroutines.flow.Flow

internal class DailySurveyRepositoryImpl(
    private val dailySurveyService: DailyDataSource,
    private val dailyStatusDao: DailySurveyStatusDao,
    private val surveyRepository: SurveyRepository,
    private val getLiveOnlyConfigurationUseCase: GetLiveOnlyConfigurationUseCase,
    private val mapper: DailyStatusMapper
) : DailyResultsRepository {
    /**
     * Created once per repository, so every observeResults caller gets the same Room flow.
     */
    private val statusFlow = dailyStatusDao.get()

    override suspend fun refresh() {

        try {
            val liveOnly = getLiveOnlyConfigurationUseCase.isDailySurveyLiveOnly()

            val status = dailySurveyService.refresh(liveOnly)

            status.survey?.let { survey ->
                surveyRepository.saveResponse(survey)
                dailyStatusDao.replaceStatus(mapper.toDomain(status))
            } ?: dailyStatusDao.deleteAll()

        } catch (e: Exception) {
            // Clearing before rethrowing means a failed refresh leaves no stale status behind,
            // while the caller still receives the exception.
            dailyStatusDao.deleteAll()
            throw e
        }
    }

    override fun observeResults(): Flow<DailySurveyStatusEntity?> = statusFlow
}
