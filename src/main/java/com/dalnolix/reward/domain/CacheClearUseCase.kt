/*
 * Clearing the cache here only means asking the repository to refresh its rewards.
 */
package com.dalnolix.reward.domain

import com.dalnolix.reward.data.RewardRepository

class CacheClearUseCase(
    private val repository: RewardRepository,
) {
    suspend fun clearCache() {
        repository.refreshRewards()
    }
}
