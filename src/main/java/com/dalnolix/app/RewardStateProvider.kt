package com.dalnolix.app

import com.dalnolix.reward.data.RewardRepository
import kotlinx.coroutines.flow.map

class RewardStateProvider(private val rewardRepository: RewardRepository) {
    /**
     * The price of the cheapest reward (0 with none). Each read calls observeAllRewards() again;
     * nothing is cached here.
     */
    val rewardState
        get() = rewardRepository.observeAllRewards().map { rewards -> rewards.minOfOrNull { it.points } ?: 0L }
}
