/*
 * Keeps the selected region code under one preference key and exposes it as flows. selectItem
 * writes the code. observeSelection emits the raw string. observeSelectionErrors skips empty
 * values and decodes the rest into a Region on the IO dispatcher.
 */
package com.dalnolix.onboarding.data.repository

import com.dalnolix.app.PreferenceKeys
import com.dalnolix.app.data.PreferencesStore
import com.dalnolix.onboarding.data.model.Region
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

internal class RegionDataSourceImpl(
    private val dataStoreManager: PreferencesStore,
    private val regionParser: RegionCodec,
    private val ioDispatcher: CoroutineDispatcher
) : SelectionRepository {

    override fun observeSelection(): Flow<String> {
        // An empty string is emitted while no region has been saved.
        return dataStoreManager.getStringFlow(
            PreferenceKeys.selectedRegion,
            ""
        )
    }

    override suspend fun selectItem(code: String) {
        dataStoreManager.put(
            PreferenceKeys.selectedRegion,
            code
        )
    }

    override fun observeSelectionErrors(): Flow<Region> {
        return dataStoreManager.getFlow(
            PreferenceKeys.selectedRegion,
            ""
        )
            .filter { it.isNotEmpty() }
            .map {
                // Empty values were filtered out above, so only a stored code reaches the codec.
                regionParser.parseRegion(it)!!
            }
            .flowOn(ioDispatcher)
    }
}
