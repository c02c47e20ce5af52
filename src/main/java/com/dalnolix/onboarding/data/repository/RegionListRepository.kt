/*
 * Keeps one list of regions as a single JSON array in the preferences store and streams it back as
 * decoded lists. Reads and writes both run on the injected dispatcher: observeItems applies it
 * with flowOn, and saveItems uses withContext.
 */
package com.dalnolix.onboarding.data.repository

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.dalnolix.app.PreferenceKeys
import com.dalnolix.app.data.PreferencesStore
import com.dalnolix.onboarding.data.model.Region
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/** Local store of a list of regions, serialised as a JSON array under
 * [PreferenceKeys.countries]. Saving replaces the stored list. */
class RegionListRepository(
    private val dataStoreManager: PreferencesStore,
    private val ioDispatcher: CoroutineDispatcher,
    moshi: Moshi
) : ItemsRepository {

    /**
     * A plain class reference can't express List<Region>, so this parameterized type lets Moshi
     * build an adapter for the generic list.
     */
    private val regionListType = Types.newParameterizedType(List::class.java, Region::class.java)
    private val regionListAdapter = moshi.adapter<List<Region>>(regionListType)

    override fun observeItems(): Flow<List<Region>> {
        return dataStoreManager.getFlow(PreferenceKeys.countries, "").map {
            // Each emission is decoded in full, and the !! throws if the adapter yields null.
            regionListAdapter.fromJson(it)!!
        }.flowOn(ioDispatcher)
    }

    /**
     * withContext returns whatever put returns, so that value becomes the result of saveItems.
     */
    override suspend fun saveItems(items: List<Region>) = withContext(ioDispatcher) {
        dataStoreManager.put(
            PreferenceKeys.countries,
            regionListAdapter.toJson(items)
        )
    }
}
