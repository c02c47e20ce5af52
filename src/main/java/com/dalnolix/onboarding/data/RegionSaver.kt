/*
 * Saves a region by encoding it with the codec and storing the result as the repository's
 * selection; a null region goes to the codec unchanged.
 */
package com.dalnolix.onboarding.data

import com.dalnolix.onboarding.data.model.Region
import com.dalnolix.onboarding.data.repository.RegionCodec
import com.dalnolix.onboarding.data.repository.SelectionRepository

class RegionSaver constructor(
    private val repository: SelectionRepository,
    private val regionParser: RegionCodec
) {
    suspend fun saveRegion(region: Region?) {
        repository.selectItem(regionParser.encodeRegion(region))
    }
}
