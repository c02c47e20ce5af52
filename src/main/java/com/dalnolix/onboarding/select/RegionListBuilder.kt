/*
 * Builds the displayed region list in three steps: filter by the query, pin the first-seen
 * selected region to the top, then map to list items. The mapper marks the current selection and
 * the region being loaded. The pinned region is kept in instance state, so one builder should
 * serve one screen session.
 */
package com.dalnolix.onboarding.select

import com.dalnolix.onboarding.data.model.Region

class RegionListBuilder(
    private val regionMapper: RegionListMapper,
    private val regionFilter: RegionFilter
) {

    // The region selected on the first build stays pinned at the top of the list.
    private lateinit var initiallySelected: Region

    /**
     * Works on a copy and moves only the first region whose path equals the given one's. For
     * example [A, B, C] with C gives [C, A, B]. If no path matches, as when the query filtered the
     * region out, the order stays unchanged.
     */
    private fun moveSelectedToFront(
        list: List<Region>,
        region: Region
    ): List<Region> {
        val newList = ArrayList<Region>().apply {
            addAll(list)
        }
        val found = newList.firstOrNull { it.path == region.path }
        if (found != null) {
            newList.remove(found)
            newList.add(0, found)
        }

        return newList
    }

    fun buildRegionItems(
        regionList: List<Region>,
        selectedRegion: Region,
        filterQuery: String,
        loadingRegion: LoadingRegion
    ): List<RegionOnList> {
        // Captured only on the first call, so later selections change the selection mark but never
        // which region is pinned.
        if (!::initiallySelected.isInitialized) {
            initiallySelected = selectedRegion
        }

        val filteredRegions =
            regionFilter.filterRegions(
                query = filterQuery,
                regionList = regionList
            )

        val listWithOnlySelectedOnTop =
            moveSelectedToFront(filteredRegions, initiallySelected)

        // Selection codes come from the current selectedRegion, not the pinned one, so after a new
        // choice the top item can differ from the selected one.
        return regionMapper.mapToRegionOnList(
            listWithOnlySelectedOnTop,
            selectedRegion.countryCode,
            selectedRegion.languageCode,
            highlightedCountryCode = loadingRegion.countryCode,
            highlightedLanguageCode = loadingRegion.languageCode
        )
    }
}
