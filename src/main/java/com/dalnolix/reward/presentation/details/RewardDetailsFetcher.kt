package com.dalnolix.reward.presentation.details

import com.dalnolix.reward.data.RewardRepository
import com.dalnolix.reward.presentation.RewardPayoutMapper
import com.dalnolix.reward.presentation.RewardProgressCalculator
import com.dalnolix.user.domain.ObservePointsUseCase
import y0.j
import java.text.NumberFormat

class RewardDetailsFetcher(
    private val rewardRepository: RewardRepository,
    private val pointsGetter: ObservePointsUseCase,
    private val progressCalculator: RewardProgressCalculator,
    private val payoutMapper: RewardPayoutMapper,
    private val numberFormat: NumberFormat
) {
    /**
     * Each result pairs the reward for rewardId with the user's current points to build one Reward
     * state.
     */
    fun observeDetails(rewardId: String) = j(
        rewardRepository.observeRewardById(rewardId), pointsGetter.observePoints()
    ) { reward, points ->
        val payout = payoutMapper.toPayout(reward)
        // Positive means the user still lacks points. For example, a 500-point reward with 320
        // user points gives 180. Zero or negative leaves differencePoints null.
        val difference = (reward.points - points)
        RewardDetailsState.SuccessState.Reward(
            rewardTitle = reward.title, description = reward.description,
            pointsShort = numberFormat.format(reward.points), points = reward.points,
            progressBarEnabled = reward.isAvailable, payoutIcon = payout.payoutIcon,
            payoutValue = payout.payoutValue, rewardType = reward.type, imageUrl = reward.imageUrl,
            userPoints = numberFormat.format(points),
            pointsProgress = progressCalculator.calculateProgress(points, reward.points),
            successMessage = reward.successMessage,
            differencePoints = if (difference > 0) numberFormat.format(difference) else null
        )
    }
}
