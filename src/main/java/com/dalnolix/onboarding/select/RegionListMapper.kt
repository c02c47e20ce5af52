/*
 * Turns domain Region entries into RegionOnList rows for a picker, adding a flag image URL from
 * the injected FlagUrls and a selection state for each row. mapToRegionOnList picks that state
 * with two private predicates checked in order, so Selected wins over Highlighted and anything
 * else is Unselected.
 */
package com.dalnolix.onboarding.select

import com.dalnolix.onboarding.data.model.Region

class RegionListMapper(private val flagUrlProvider: FlagUrls) {
    private fun matchesCountryAndLanguage(
        region: Region,
        countryCode: String?,
        languageCode: String?,
    ) = region.countryCode == countryCode && region.languageCode == languageCode

    /**
     * A region counts as selected only while nothing is highlighted, so a non-null highlighted
     * country or language code removes the Selected state from every row.
     */
    private fun matchesFullSelection(
        region: Region,
        selectedCountryCode: String?,
        selectedLanguageCode: String?,
        highlightedCountryCode: String?,
        highlightedLanguageCode: String?,
    ) = region.countryCode == selectedCountryCode &&
        region.languageCode == selectedLanguageCode &&
        highlightedCountryCode == null &&
        highlightedLanguageCode == null

    @Suppress("LongParameterList")
    fun mapToRegionOnList(
        listToMap: List<Region>,
        selectedCountryCode: String,
        selectedLanguageCode: String,
        highlightedCountryCode: String?,
        highlightedLanguageCode: String?,
    ): List<RegionOnList> =
        listToMap.map { region ->
            RegionOnList(
                countryCode = region.countryCode,
                countryName = region.countryName,
                languageCode = region.languageCode,
                languageName = region.languageName,
                imageUrl = flagUrlProvider.flagUrl(region.countryCode),
                selectedState =
                    when {
                        // This check runs first. With selected de/de and no highlight, the de/de
                        // row is Selected. Once the user highlights fr/fr, de/de drops to
                        // Unselected and fr/fr becomes Highlighted.
                        matchesFullSelection(
                            region,
                            selectedCountryCode,
                            selectedLanguageCode,
                            highlightedCountryCode,
                            highlightedLanguageCode,
                        ) -> RegionOnList.SelectionState.Selected
                        // Both codes must match the highlighted pair, so highlighting a country
                        // alone never marks a row.
                        matchesCountryAndLanguage(
                            region,
                            highlightedCountryCode,
                            highlightedLanguageCode,
                        ) -> RegionOnList.SelectionState.Highlighted
                        else -> RegionOnList.SelectionState.Unselected
                    },
            )
        }
}
