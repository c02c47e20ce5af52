package com.dalnolix.network

import com.dalnolix.onboarding.data.SelectedRegionSource
import com.dalnolix.onboarding.data.model.Region
import com.dalnolix.onboarding.data.repository.SelectionRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

fun region(path: String) = Region(
    path.substringBefore('-').uppercase(), "Country", "EN", "English", path, null,
    Region.Urls("https://www.example.com/p/", "https://www.example.com/privacy/", "https://www.example.com/t/")
)

fun regionSource(regions: Flow<Region>) = SelectedRegionSource(object : SelectionRepository {
    override fun observeSelection() = regions.map { it.countryCode }
    override fun observeSelectionErrors() = regions
    override suspend fun selectItem(itemId: String) = Unit
})

class RegionCodeFlowTest {

    @Test
    fun regionPathsFollowTheSelectedRegion() = runBlocking {
        val selected = MutableStateFlow(region("gb-en"))
        val codes = RegionCodeFlow(regionSource(selected))
        val paths = ApiPathProvider(regionSource(selected), ApiConfig.INSTANCE)

        assertEquals("gb-en", codes.regionCodes())
        assertEquals(ApiPathProvider.ApiPath("v1", "gb-en"), paths.getApiPath())

        selected.value = region("de-de")
        assertEquals("de-de", codes.regionCodes())
        assertEquals(ApiPathProvider.ApiPath("v5", "de-de"), paths.getRegionApiPath())
        assertEquals("v2", paths.region)
    }
}
