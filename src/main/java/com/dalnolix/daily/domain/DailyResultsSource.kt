package com.dalnolix.daily.domain

import kotlinx.coroutines.flow.Flow

interface DailyResultsSource {
    /**
     * Results are looked up by survey uuid, one stream per uuid.
     */
    fun getResultsFlow(uuid: String): Flow<Result<DailyWeightedResultsEntity>>
}
