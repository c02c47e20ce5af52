/*
 * Passes each filter query unchanged to the injected RegionSelection's saveSelection, suspending
 * until that call returns.
 */
package com.dalnolix.onboarding.select

class FilterQueryUseCase(
        private val selection : RegionSelection) {

    suspend fun applyQuery(query : String) {
        selection.saveSelection(query)
    }

}
