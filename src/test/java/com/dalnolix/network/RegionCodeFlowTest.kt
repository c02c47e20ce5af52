/*
 * Supplies two helpers that other tests import: region, which builds a Region from a path, and
 * regionSource, which wraps a flow of regions in a SelectedRegionSource. The test drives a
 * MutableStateFlow through both RegionCodeFlow and ApiPathProvider and checks that each read
 * follows the latest region. Each call also returns its own fixed api version. It ends by mapping
 * the backend's regions data as the app does and comparing the result's form with the helper's.
 */
package com.dalnolix.network

import com.dalnolix.onboarding.data.SelectedRegionSource
import com.dalnolix.onboarding.data.mapper.RegionMapper
import com.dalnolix.onboarding.data.mapper.RegionPathFormatter
import com.dalnolix.onboarding.data.model.Region
import com.dalnolix.onboarding.data.model.RegionResponse
import com.dalnolix.onboarding.data.repository.SelectionRepository
import com.dalnolix.stub.backend.StubBackend
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

fun region(path: String) = Region(
    path.substringBefore('-'), "Country", "en", "English", path, null,
    Region.Urls("https://www.example.com/p/", "https://www.example.com/privacy/", "https://www.example.com/t/")
)

/**
 * observeSelection emits each region's country code and observeSelectionErrors emits the Region
 * itself, while selectItem does nothing, so the selection changes only through the given flow.
 */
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
        // getApiPath returns v1 and, after the switch, getRegionApiPath returns v5 and the region
        // property "v2"; each call keeps its own version while the region part follows the flow.
        assertEquals(ApiPathProvider.ApiPath("v1", "gb-en"), paths.getApiPath())

        selected.value = region("de-de")
        assertEquals("de-de", codes.regionCodes())
        assertEquals(ApiPathProvider.ApiPath("v5", "de-de"), paths.getRegionApiPath())
        assertEquals("v2", paths.region)

        // The backend's regions, mapped as the app maps its regions list, keep the same form.
        selected.value = RegionMapper(RegionPathFormatter()).map(Moshi.Builder().build()
            .adapter<List<RegionResponse>>(Types.newParameterizedType(List::class.java, RegionResponse::class.java))
            .fromJson(StubBackend.toJson(StubBackend().data("regions")))!!.first())
        assertEquals("gb-en", codes.regionCodes())
        assertEquals(region("gb-en").countryCode, selected.value.countryCode)
    }
}
