/*
 * Streams daily weighted survey results: the stored database copy comes first, then the flow
 * refreshes it from the remote source and then follows database changes. API results are saved
 * through the DAO, so the later dao.get values repeat them, and distinctUntilChanged drops those
 * duplicates.
 */
package com.dalnolix.daily.domain

import com.dalnolix.app.extensions.rethrowIfCancellation
import com.dalnolix.daily.data.DailyDataSource
import com.dalnolix.daily.data.DailyResultsDao
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import timber.log.Timber

class SurveyResultsRepository(
    private val service: DailyDataSource,
    private val dao: DailyResultsDao,
    private val ioDispatcher: CoroutineDispatcher
) : DailyResultsSource {

    override fun getResultsFlow(uuid: String): Flow<Result<DailyWeightedResultsEntity>> = flow {
        val cached = emitCachedResults(uuid)

        try {
            emit(Result.success(cacheFromApi(uuid)))
        } catch (e: Exception) {
            e.rethrowIfCancellation()
            Timber.e(e, "Failed to get survey results from API")
            // An error is only emitted when nothing was cached, so a cached value is never
            // followed by a failure.
            if (cached == null) {
                emit(Result.failure(e))
            }
        }

        // This collection does not end on its own, and empty lookups are skipped rather than
        // emitted.
        dao.get(uuid)
            .filterNotNull()
            .collect { emit(Result.success(it)) }
    }.distinctUntilChanged()

    private suspend fun FlowCollector<Result<DailyWeightedResultsEntity>>.emitCachedResults(
        uuid: String
    ): DailyWeightedResultsEntity? =
        dao.get(uuid)
            .firstOrNull()
            ?.also { emit(Result.success(it)) }

    private suspend fun cacheFromApi(uuid: String): DailyWeightedResultsEntity = withContext(ioDispatcher) {
        service.fetchResults(uuid).also { dao.upsertResults(it) }
    }
}
