/*
 * Keeps the regions whose country or language name contains the query, ignoring case, in input
 * order and with duplicates kept.
 */
package com.dalnolix.onboarding.select

import com.dalnolix.onboarding.data.model.Region

class RegionFilter() {

    fun filterRegions(
        query: String,
        regionList: List<Region>
    ): List<Region> {
        val filteredRegions: MutableList<Region> = ArrayList()

        for (region in regionList) {
            val matchesCountryName = region.countryName.contains(query, ignoreCase = true)
            val matchesLanguageName = region.languageName.contains(query, ignoreCase = true)
            // Either name is enough: with query "fr", a region whose countryName is "France" is
            // kept whatever its languageName.
            if (matchesCountryName || matchesLanguageName) {
                filteredRegions.add(region)
            }
        }

        return filteredRegions
    }
}
