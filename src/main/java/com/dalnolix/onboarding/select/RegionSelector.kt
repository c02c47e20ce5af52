/*
 * Applies a chosen region through a cold flow. It looks the region up by country and language in
 * the repository's current items, refreshes the refreshable repository with that region's path,
 * then saves the region. Collectors receive Commit first, then Idle on success, or Clear if any
 * step throws.
 */
package com.dalnolix.onboarding.select

import timber.log.Timber
import com.dalnolix.onboarding.data.RegionSaver
import com.dalnolix.onboarding.data.model.Region
import com.dalnolix.onboarding.data.repository.ItemsRepository
import com.dalnolix.onboarding.data.repository.RefreshableRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

class RegionSelector(
    private val regionRepository: ItemsRepository,
    private val regionSetter: RegionSaver,
    private val flowRepository: RefreshableRepository,
    private val defaultDispatcher: CoroutineDispatcher,
) {
    /**
     * The !! throws a NullPointerException when no entry matches both codes. Inside observeRegion,
     * catch turns that exception into Clear.
     */
    private fun findRegion(
        list: List<Region>,
        countryCode: String,
        languageCode: String,
    ): Region =
        list.find { region ->
            region.countryCode == countryCode && region.languageCode == languageCode
        }!!

    fun observeRegion(
        countryCode: String,
        languageCode: String,
    ): Flow<SelectionState> =
        flow<SelectionState> {
            // Only the first snapshot of the items is taken and observation stops, so later list
            // changes don't affect this call.
            val regions =
                regionRepository
                    .observeItems()
                    .first()
            val newRegion =
                findRegion(
                    list = regions,
                    countryCode = countryCode,
                    languageCode = languageCode,
                )
            // The refresh runs before the save, so if the refresh throws, the region is never
            // saved.
            flowRepository.refresh(
                path = newRegion.path,
            )
            regionSetter.saveRegion(newRegion)
            emit(SelectionState.Idle)
        }.onStart {
            emit(SelectionState.Commit)
        }.catch { exception ->
            Timber.e(exception, "Failed to set region")
            // catch sees only upstream errors, which covers the lookup, refresh and save. Emitting
            // Clear ends the flow normally instead of rethrowing.
            emit(SelectionState.Clear)
        }.flowOn(defaultDispatcher)
}
