package com.dalnolix.reward.domain

import com.dalnolix.reward.data.RewardRepository
import kotlinx.coroutines.flow.first

class RewardListUseCase(
    private val rewardRepository: RewardRepository,
) {
    /**
     * Whether the stored catalogue holds a lottery ticket (LotteryWinnerUseCase asks before it
     * looks for the winners' page).
     */
    suspend fun fetchRewards() = rewardRepository.observeRewardList().first().any { it.type == "lotteryTicket" }
}
