/*
 * An immutable row for the region list, holding display names, a flag image URL and one of three
 * selection states.
 */
package com.dalnolix.onboarding.select

data class RegionOnList(
    val countryCode: String,
    val countryName: String,
    val languageCode: String,
    val languageName: String,
    val imageUrl: String,
    val selectedState: SelectionState,
) {
    sealed class SelectionState {
        object Selected : SelectionState()

        object Highlighted : SelectionState()

        object Unselected : SelectionState()
    }
}
