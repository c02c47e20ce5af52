/*
 * Turns a cached get-started response into a stream of results and writes new responses back to
 * the same preference key. observeCache reads the JSON string stored under
 * PreferenceKeys.getStarted and parses it with a Moshi adapter into Empty, Success or Error.
 * saveResponse serializes a response into that same key, so the two methods share one stored
 * string as their only state.
 */
package com.dalnolix.getstarted.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.dalnolix.app.PreferenceKeys
import com.dalnolix.app.data.PreferencesStore
import com.dalnolix.app.extensions.rethrowIfCancellation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import timber.log.Timber

class GetStartedCacheDataSource(
    private val dataStoreManager: PreferencesStore,
    private val moshi: Moshi,
) {

    /**
     * The adapter is built on first use, so the Moshi lookup runs once and is reused by both
     * reading and writing.
     */
    private val adapter: Lazy<JsonAdapter<GetStartedResponse>> =
        lazy { moshi.adapter(GetStartedResponse::class.java) }

    private fun getAdapter() = adapter.value

    fun observeCache(): Flow<GetStartedResult> = dataStoreManager
        .getFlow(PreferenceKeys.getStarted, "")
        .map { getStartedJson ->
            if (getStartedJson.isBlank()) {
                // A missing key reads as the "" default given above, so a cache that was never
                // written yields Empty rather than a parse failure.
                GetStartedResult.Empty
            } else {
                // A JSON value of null parses to null, and the !! turns that into an exception
                // that the catch below reports as Error.
                GetStartedResult.Success(getAdapter().fromJson(getStartedJson)!!)
            }
        }.catch { t ->
            // If any error happens during the flow processing, emit an error result.
            t.rethrowIfCancellation()

            Timber.e(t, "Failed to get get started from cache")

            // After catch emits Error the flow completes, so later cache writes no longer reach
            // this collector.
            emit(GetStartedResult.Error)
        }

    suspend fun saveResponse(response: GetStartedResponse) =
        getAdapter().toJson(response).let { getStartedJson ->
            dataStoreManager.put(PreferenceKeys.getStarted, getStartedJson)
        }
}
