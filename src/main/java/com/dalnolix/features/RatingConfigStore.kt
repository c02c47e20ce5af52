/*
 * Stores a map from string keys to lists of RatingConfigResponse as one JSON string under
 * PreferenceKeys.ratingConfig. Loading takes the stored value once instead of observing changes,
 * and loading and saving each build their adapter from the same parameterized type.
 */
package com.dalnolix.features

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.dalnolix.app.PreferenceKeys
import com.dalnolix.app.data.PreferencesStore
import com.dalnolix.entity.data.RatingConfigResponse
import kotlinx.coroutines.flow.first

class RatingConfigStore(
    private val moshi: Moshi,
    private val dataStore: PreferencesStore
) {
    /**
     * Describes Map<String, List<RatingConfigResponse>> at runtime, because a class literal alone
     * cannot carry the generic arguments that the map adapter needs.
     */
    private val ratingConfigType = Types.newParameterizedType(
        Map::class.java,
        String::class.java,
        Types.newParameterizedType(List::class.java, RatingConfigResponse::class.java)
    )

    suspend fun loadRatingConfig(): Map<String, List<RatingConfigResponse>> {
        val json = dataStore.getFlow(PreferenceKeys.ratingConfig, "").first()
        val adapter = moshi.adapter<Map<String, List<RatingConfigResponse>>>(ratingConfigType)
        return adapter.fromJson(json)!!
    }

    suspend fun saveRatingConfig(dalnolixRatingsConfig: Map<String, List<RatingConfigResponse>>) {
        val adapter = moshi.adapter<Map<String, List<RatingConfigResponse>>>(ratingConfigType)
        dataStore.put(PreferenceKeys.ratingConfig, adapter.toJson(dalnolixRatingsConfig))
    }
}
