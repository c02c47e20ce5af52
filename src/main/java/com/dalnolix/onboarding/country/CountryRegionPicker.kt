package com.dalnolix.onboarding.country

import com.dalnolix.app.DeviceLocales
import com.dalnolix.config.LocaleFactory
import com.dalnolix.onboarding.data.RegionSaver
import com.dalnolix.onboarding.data.SelectedRegionFlow
import com.dalnolix.onboarding.data.SelectedRegionSource
import com.dalnolix.onboarding.data.model.Region
import com.dalnolix.onboarding.data.repository.ItemsRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn

class CountryRegionPicker constructor(
    private val regionRepository: ItemsRepository,
    private val localeListProvider: DeviceLocales,
    private val localeFactory: LocaleFactory,
    private val regionGetter: SelectedRegionSource,
    private val regionSetter: RegionSaver,
    private val regionCheck: SelectedRegionFlow,
    private val ioDispatcher: CoroutineDispatcher
) {

    /**
     * Saves exactly one resolved region. Throws NoSuchElementException if the selection flow
     * completes without emitting.
     */
    suspend fun syncRegion() {
       // flowOn runs the repository reads inside RegionFlow on ioDispatcher. first() cancels the
       // upstream after the first emission, even when that emission is null.
       val region = RegionFlow(regionCheck.flow).flowOn(ioDispatcher).first()
        regionSetter.saveRegion(region)
    }

    // Fallback region: English / Great Britain
    private val regionFilter: (Region) -> Boolean = { region ->
        region.languageCode == "en" && region.countryCode == "gb"
    }

    /**
     * Maps each "region already selected" flag from upstream to a Region, or to null.
     */
    inner class RegionFlow(private val upstream: Flow<Boolean>) : Flow<Region?> {
        override suspend fun collect(collector: FlowCollector<Region?>) {
            upstream.collect(RegionMatchCollector(collector))
        }

        inner class RegionMatchCollector(
            private val downstream: FlowCollector<Region?>
        ) : FlowCollector<Boolean> {
            override suspend fun emit(value: Boolean) {
                val region = if (value) {
                    // A region is already selected: resolve it against the known regions
                    val selected = regionGetter.selectedRegion.first()
                    val regions = regionRepository.observeItems().first()
                    // Matches by equality with the stored region. With no match it falls back to
                    // en/gb, or to the first region when the list lacks that one.
                    regions.firstOrNull {
                        it == selected
                    } ?: regions.firstOrNull(regionFilter) ?: regions.firstOrNull()
                } else {
                    // Nothing selected yet: pick the region matching the first device locale
                    val regions = regionRepository.observeItems().first()
                    // The first device locale that has a region wins; only when none has one does
                    // it fall back to en/gb, or to the first region when the list lacks that one.
                    localeListProvider.locales.firstNotNullOfOrNull { locale ->
                        regions.firstOrNull {
                            locale == localeFactory.createLocale(it.countryCode, it.languageCode)
                        }
                    } ?: regions.firstOrNull(regionFilter) ?: regions.firstOrNull()
                }
                downstream.emit(region)
            }
        }
    }

    companion object
}
