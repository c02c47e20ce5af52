/*
 * Streams the reward list and skips any emission equal to the previous one. Each new list is
 * filtered down to supported rewards and then sorted by RewardComparator.
 */
package com.dalnolix.reward.domain

import com.dalnolix.reward.data.RewardEntity
import com.dalnolix.reward.data.RewardRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class SupportedRewardsUseCase(
    private val repository: RewardRepository,
    private val comparator: RewardComparator,
    private val supportedRewardsFilter: RewardFilter
) {
    fun observeSupportedRewards(): Flow<List<RewardEntity>> {
        // Deduplication happens before filtering, so an unchanged raw list triggers no new
        // filtering or sorting.
        return repository.observeRewardList().distinctUntilChanged()
            .map {
                supportedRewardsFilter.filterRewards(it)
            }.map {
                val sortedList = it.sortedWith(comparator)
                sortedList
            }
    }

}
