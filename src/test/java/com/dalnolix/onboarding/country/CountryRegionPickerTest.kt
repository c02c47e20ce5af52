/*
 * Checks which region a first start's syncRegion saves. Each pick sets the device locale list and
 * builds CountryRegionPicker over in-memory repositories. It runs on Dispatchers.Unconfined and
 * reads back the encoded region the picker wrote. The expected choice is the first device locale
 * that has a region, else the en-GB region, else the list's first.
 */
package com.dalnolix.onboarding.country

import android.os.LocaleList
import com.dalnolix.app.DeviceLocales
import com.dalnolix.config.LocaleFactory
import com.dalnolix.onboarding.data.RegionSaver
import com.dalnolix.onboarding.data.SelectedRegionFlow
import com.dalnolix.onboarding.data.SelectedRegionSource
import com.dalnolix.onboarding.data.model.Region
import com.dalnolix.onboarding.data.repository.ItemsRepository
import com.dalnolix.onboarding.data.repository.RegionCodec
import com.dalnolix.onboarding.data.repository.SelectionRepository
import com.squareup.moshi.Moshi
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The region a first start picks: the first device locale that has one, else en-GB, else the first. */
@RunWith(RobolectricTestRunner::class)
class CountryRegionPickerTest {
    private val codec = RegionCodec(Moshi.Builder().build())

    /**
     * Example: ("gb", "en") gives path "gb-en"; the country string also serves as name and the
     * language as its name.
     */
    private fun region(country: String, language: String) =
        Region(country, country, language, language, "$country-$language", null, Region.Urls("p", "p", "t"))

    private fun pick(regions: List<Region>, vararg deviceLocales: Locale): String = runBlocking {
        // DeviceLocales is expected to read this default list, in this order.
        LocaleList.setDefault(LocaleList(*deviceLocales))
        // Starts empty; selectItem stores the picker's chosen item, and the result is parsed from
        // it.
        val stored = MutableStateFlow("")
        val selection = object : SelectionRepository {
            override fun observeSelection() = stored
            // The filter keeps the initial empty value from being parsed as a region.
            override fun observeSelectionErrors() = stored.filter { it.isNotEmpty() }.map { codec.parseRegion(it)!! }
            override suspend fun selectItem(itemId: String) { stored.value = itemId }
        }
        val items = object : ItemsRepository {
            override fun observeItems() = flowOf(regions)
            override suspend fun saveItems(items: List<Region>) = Unit
        }
        CountryRegionPicker(items, DeviceLocales(), LocaleFactory(), SelectedRegionSource(selection),
            RegionSaver(selection, codec), SelectedRegionFlow(selection), Dispatchers.Unconfined).syncRegion()
        // Throws if the picker stored nothing parseable.
        codec.parseRegion(stored.value)!!.path
    }

    @Test
    fun laterDeviceLocalesAreTriedBeforeTheFallback() {
        val regions = listOf(region("gb", "en"), region("de", "de"))
        // France has no region, so Germany, the second locale, wins before the gb-en fallback;
        // with France alone the fallback applies.
        assertEquals("de-de", pick(regions, Locale.FRANCE, Locale.GERMANY))
        assertEquals("gb-en", pick(regions, Locale.FRANCE))
    }

    @Test
    fun withoutAnEnGbRegionTheFirstRegionIsTaken() {
        // Neither France nor en-GB matches, so the list's first region, us-en, is taken.
        assertEquals("us-en", pick(listOf(region("us", "en"), region("de", "de")), Locale.FRANCE))
    }
}
