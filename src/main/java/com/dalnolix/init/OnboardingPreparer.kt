package com.dalnolix.init

import com.dalnolix.onboarding.RegionLoader
import com.dalnolix.onboarding.country.CountryRegionPicker
import com.dalnolix.onboarding.data.repository.RefreshableRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Class used to hold logic for before beginning onboarding.
 * Used by [InitViewModel] before a user on-boards.
 */
class OnboardingPreparer(
    private val regionsFetcher: RegionLoader,
    private val regionMatcher: CountryRegionPicker,
    private val flowRepository: RefreshableRepository,
    private val ioDispatcher: CoroutineDispatcher,
) {
    suspend fun prepare() {
        // The steps run in order, and a failure in any step skips the remaining ones and
        // propagates to the caller.
        withContext(ioDispatcher) {
            regionsFetcher.loadRegions()
            regionMatcher.syncRegion()
            flowRepository.refresh()
        }
    }
}
