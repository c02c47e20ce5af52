package com.dalnolix.onboarding

import com.dalnolix.onboarding.data.mapper.RegionMapper
import com.dalnolix.onboarding.data.repository.ItemsRepository
import com.dalnolix.onboarding.data.repository.UserRepository

/**
 * Loads the regions the backend serves and stores them as the region list that onboarding picks
 * from. A failed request throws to the caller and leaves the stored list as it was.
 */
class RegionLoader(
    private val authRepository: UserRepository,
    private val regionRepository: ItemsRepository,
    private val regionMapper: RegionMapper,
) {
    suspend fun loadRegions() {
        // UserRepository.logOut is the call that reads the region list (GET auth/v1/regions/mobile/).
        val regions = authRepository.logOut().map(regionMapper::map)
        regionRepository.saveItems(regions)
    }
}
