/*
 * Builds the observable region list by combining the repository's items, the saved region, a
 * refresh signal and a transient mark. The latest value of each is passed to
 * RegionListBuilder.buildRegionItems. markRegion, clearMarks and requestRefresh push new inputs
 * that trigger a rebuild.
 */
package com.dalnolix.onboarding.select

import com.dalnolix.onboarding.data.SelectedRegionSource
import com.dalnolix.onboarding.data.repository.ItemsRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class RegionStateHolder(
    regionGetter: SelectedRegionSource,
    regionRepository: ItemsRepository,
    markFunction: RegionListBuilder,
    defaultDispatcher: CoroutineDispatcher,
) {
    private val defaultDispatcher = defaultDispatcher
    /**
     * This flow has no replay, so a path emitted while nobody collects is dropped.
     */
    private val refreshSignal = MutableSharedFlow<String>()
    private val markState = MutableStateFlow(LoadingRegion.empty())

    /**
     * combine emits only after every source has emitted once. The empty-string start value on
     * refreshSignal lets the list build before any refresh is requested.
     */
    val regionFlow =
        combine(
            regionRepository.observeItems(),
            regionGetter.selectedRegion.onEach {
                // Each newly saved region resets the mark, so a mark set for the previous
                // selection does not carry over.
                markState.emit(LoadingRegion.empty())
            },
            refreshSignal.onStart { emit("") },
            markState,
            markFunction::buildRegionItems,
        ).flowOn(defaultDispatcher)

    suspend fun clearMarks() = markState.emit(LoadingRegion.empty())

    suspend fun markRegion(
        countryCode: String,
        languageCode: String,
    ) = markState.emit(
        LoadingRegion(countryCode = countryCode, languageCode = languageCode),
    )

    suspend fun requestRefresh(path: String) = refreshSignal.emit(path)
}
