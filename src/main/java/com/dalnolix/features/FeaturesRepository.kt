/*
 * Persists Features as a single JSON string under PreferenceKeys.featureSet and exposes it as a
 * flow that parses each stored value on ioDispatcher. The Moshi adapter is created lazily on first
 * use and is shared by reading and saving.
 */
package com.dalnolix.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.dalnolix.app.PreferenceKeys
import com.dalnolix.app.data.PreferencesStore
import com.dalnolix.features.FeaturesResponse.Features
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * Keeps the features as JSON in the preferences store.
 */
class FeaturesRepository(
    moshi: Moshi,
    private val dataStoreManager: PreferencesStore,
    private val ioDispatcher: CoroutineDispatcher
) {
    private val featuresAdapter by lazy { createFeaturesAdapter(moshi) }

    private fun createFeaturesAdapter(moshi: Moshi): JsonAdapter<Features> =
        moshi.adapter(Features::class.java)

    /**
     * Stored features; defaults when nothing is stored or reading fails.
     */
    val featuresFlow: Flow<Features> =
        dataStoreManager.getFlow(PreferenceKeys.featureSet, "")
            .map {
                if (it.isNotBlank()) {
                    // A stored JSON null makes fromJson return null, and the !! then throws, as
                    // does a parse error; the catch below turns either into a default Features,
                    // after which the flow completes.
                    featuresAdapter.fromJson(it)!!
                } else {
                    Features()
                }
            }
            .catch { emit(Features()) }
            .flowOn(ioDispatcher)

    suspend fun saveFeatures(features: Features) {
        dataStoreManager.put(PreferenceKeys.featureSet, featuresAdapter.toJson(features))
    }

}
