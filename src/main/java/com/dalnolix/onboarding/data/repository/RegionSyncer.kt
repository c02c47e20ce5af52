/*
 * Keeps the stored region in step with the membership in a login response. It reads the current
 * selection once. When the membership does not match it, it saves the first matching entry from
 * the region list. The response is returned unchanged.
 */
package com.dalnolix.onboarding.data.repository

import com.dalnolix.onboarding.data.RegionSaver
import com.dalnolix.onboarding.data.SelectedRegionSource
import com.dalnolix.onboarding.data.model.LoginResponse
import com.dalnolix.onboarding.data.model.Region
import kotlinx.coroutines.flow.first

class RegionSyncer(
    private val regionRepository: ItemsRepository,
    private val regionSetter: RegionSaver,
    private val regionGetter: SelectedRegionSource
) {
    /**
     * Saves the region of the login's membership when it differs from the selected region.
     */
    suspend fun syncRegionFromLogin(loginResponse: LoginResponse): LoginResponse {
        // A login without a membership returns at once, without reading or saving any region.
        val membership = loginResponse.membership ?: return loginResponse
        // first() takes a single snapshot and then stops collecting.
        val currentRegion = regionGetter.selectedRegion.first()

        if (!membership.matchesRegion(currentRegion)) {
            matchMembershipRegion(membership)
        }

        return loginResponse
    }

    private suspend fun matchMembershipRegion(membership: LoginResponse.Membership) {
        val regions: List<Region> = regionRepository.observeItems().first()

        // Without a match this throws IllegalStateException before anything is saved, and the
        // exception leaves syncRegionFromLogin.
        val matchedRegion = regions.firstOrNull { membership.matchesRegion(it) }
            ?: error("Failed to match membership: ${membership.countryCode}-${membership.languageCode}.")

        regionSetter.saveRegion(matchedRegion)
    }
}
