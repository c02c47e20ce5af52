/*
 * Exposes whether a region is selected: each stored selection maps to true when it is non-empty.
 */
package com.dalnolix.onboarding.data

import com.dalnolix.onboarding.data.repository.SelectionRepository
import kotlinx.coroutines.flow.map

class SelectedRegionFlow constructor(
    selectedRegionRepository: SelectionRepository
) {
    val flow = selectedRegionRepository.observeSelection().map { it.isNotEmpty() }
}
