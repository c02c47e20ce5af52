package com.dalnolix.getstarted.data

/**
 * The steps service: loadData fetches the steps, refreshData claims the points.
 */
interface GetStartedRepository2 {
    suspend fun loadData(): GetStartedResponse

    suspend fun refreshData()
}
