package com.dalnolix.app

import timber.log.Timber
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalnolix.onboarding.data.SelectedRegionSource
import com.dalnolix.onboarding.data.model.Region
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import java.util.Locale

class RegionAnalyticsProperties(
    private val firebaseAnalytics: FirebaseAnalytics,
    private val regionGetter: SelectedRegionSource,
) {
    /**
     * Cold flow: properties are set only while it is collected, once for each region the source
     * emits. Errors from the source or from setting properties are logged and end the flow rather
     * than reaching the collector.
     */
    fun observeRegionProperties(): Flow<Unit> {
        val regionFlow = regionGetter.getSelectedRegion()
        return RegionChangeFlow(regionFlow, this)
            .catch { throwable -> Timber.e(throwable, "Failed to set properties") }
    }

    private class RegionChangeFlow(
        private val source: Flow<Region>,
        private val owner: RegionAnalyticsProperties,
    ) : Flow<Unit> {
        /**
         * Each collection starts a new collection of the source.
         */
        override suspend fun collect(collector: FlowCollector<Unit>) {
            source.collect(AnalyticsPropertyCollector(collector, owner))
        }
    }

    private class AnalyticsPropertyCollector(
        private val collector: FlowCollector<Unit>,
        private val owner: RegionAnalyticsProperties,
    ) : FlowCollector<Region> {
        override suspend fun emit(value: Region) {
            // Lowercasing with Locale.ROOT keeps codes the same whatever the device locale.
            owner.firebaseAnalytics.setUserProperty("country_code", value.countryCode.lowercase(Locale.ROOT))
            owner.firebaseAnalytics.setUserProperty("language_code", value.languageCode.lowercase(Locale.ROOT))
            // Combines both codes, e.g. "GB" and "EN" give "gb-en".
            owner.firebaseAnalytics.setUserProperty("Panel", "${value.countryCode.lowercase(Locale.ROOT)}-${value.languageCode.lowercase(Locale.ROOT)}")
            // Unit is emitted only after all three properties are set.
            collector.emit(Unit)
        }
    }
}
