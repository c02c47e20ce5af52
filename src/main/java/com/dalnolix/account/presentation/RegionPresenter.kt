/*
 * Refreshes the region list, then re-saves the selected region as its matching entry from the
 * repository's items. The selected-region flow is switched onto the repository flow only after the
 * loader succeeds. The first matched region is then saved, while a load failure is logged as an
 * error.
 */
package com.dalnolix.account.presentation

import timber.log.Timber
import com.dalnolix.app.extensions.onFailure
import com.dalnolix.onboarding.RegionLoader
import com.dalnolix.onboarding.data.RegionSaver
import com.dalnolix.onboarding.data.SelectedRegionSource
import com.dalnolix.onboarding.data.model.Region
import com.dalnolix.onboarding.data.repository.ItemsRepository
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

class RegionPresenter(
    private val regionGetter: SelectedRegionSource,
    private val regionSetter: RegionSaver,
    private val regionsFetcher: RegionLoader,
    private val regionRepository: ItemsRepository
) {
    suspend fun fetchRegions() {
        // Only loadRegions is guarded here. An exception thrown by saveRegion inside onSuccess
        // reaches the caller.
        runCatching { regionsFetcher.loadRegions() }
            .onSuccess {
                // Re-save the selected region using the freshly fetched region list
                regionGetter.selectedRegion
                    .flatMapLatest {
                        // A missing match throws in matchRegion. catch logs it and ends the flow,
                        // so firstOrNull yields null and nothing is saved.
                        regionRepository.observeItems().map { regions -> regions.matchRegion(it) }
                    }
                    .catch { Timber.d(it) }.firstOrNull()?.let { regionSetter.saveRegion(it) }
            }
            .onFailure { logFetchError(it) }
    }
    private fun List<Region>.matchRegion(region: Region) =
        firstOrNull { it.countryCode == region.countryCode && it.languageCode == region.languageCode }
            ?: throw Exception("Region " + region.countryCode + " " + region.languageCode + " not found")

    private fun logFetchError(throwable: Throwable) {
        Timber.e(throwable, "Failed to fetch regions")
    }
}
