/*
 * Exposes the repository's observeSelectionErrors stream as the selected region, fetched anew on
 * each property access.
 */
package com.dalnolix.onboarding.data

import com.dalnolix.onboarding.data.repository.SelectionRepository

class SelectedRegionSource constructor(
    private val repository: SelectionRepository
) {
    val selectedRegion get() = repository.observeSelectionErrors()
}
