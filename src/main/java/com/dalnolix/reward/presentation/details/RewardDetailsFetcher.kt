/*
 * Builds a live reward-details screen state by combining one reward's stream with the user's
 * points stream. Whenever either stream emits, the lambda turns the latest pair into a Reward
 * success state. Point counts are formatted with the injected NumberFormat, while payout and
 * progress come from the injected mapper and calculator.
 */
package com.dalnolix.reward.presentation.details

import com.dalnolix.reward.data.RewardRepository
import com.dalnolix.reward.presentation.RewardPayoutMapper
import com.dalnolix.reward.presentation.RewardProgressCalculator
import com.dalnolix.user.domain.ObservePointsUseCase
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import java.text.NumberFormat

class RewardDetailsFetcher(
    private val rewardRepository: RewardRepository,
    private val pointsGetter: ObservePointsUseCase,
    private val progressCalculator: RewardProgressCalculator,
    private val payoutMapper: RewardPayoutMapper,
    private val numberFormat: NumberFormat
) {
    /**
     * Nothing is emitted until the reward stream yields a non-null value, because filterNotNull
     * drops nulls and combine waits for both sources to emit once.
     */
    fun observeDetails(rewardId: String) = combine(
        rewardRepository.observeRewardById(rewardId).filterNotNull(), pointsGetter.observePoints()
    ) { reward, points ->
        val payout = payoutMapper.toPayout(reward)
        // Positive means the user still lacks points. For example, a 500-point reward with 320
        // user points gives 180. Zero or negative leaves pointsStillNeededToRedeem null.
        val difference = (reward.points - points)
        // pointsFormatted, userPoints and pointsStillNeededToRedeem all use the one injected
        // NumberFormat, so they are formatted the same way.
        RewardDetailsState.SuccessState.Reward(
            title = reward.title, description = reward.description,
            pointsFormatted = numberFormat.format(reward.points), points = reward.points,
            isAvailable = reward.isAvailable, payoutIcon = payout.payoutIcon,
            payoutValue = payout.payoutValue, type = reward.type, url = reward.imageUrl,
            userPoints = numberFormat.format(points),
            progress = progressCalculator.calculateProgress(points, reward.points),
            redeemSuccessMessage = reward.successMessage,
            pointsStillNeededToRedeem = if (difference > 0) numberFormat.format(difference) else null
        )
    }
}
