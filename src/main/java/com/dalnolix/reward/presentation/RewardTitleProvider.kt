package com.dalnolix.reward.presentation

import Q.r_2
import Q.x_2
import com.dalnolix.reward.presentation.details.RewardDetails
import com.dalnolix.reward.presentation.details.RewardDetailsSource

class RewardTitleProvider(
    private val rewardDetailsGetter: RewardDetailsSource,
    private val computationScheduler: x_2,
) {

    /**
     * Callers get only the title from the RewardDetails looked up by rewardId.
     */
    fun observeTitle(rewardId: String): r_2<String> {
        return rewardDetailsGetter.getRewardDetails(rewardId)
            .Y(computationScheduler)
            .S { it.mapToTitle() }
    }

    private fun RewardDetails.mapToTitle() = title
}
