/*
 * Turns reward entities and the lottery-winner state into the ordered rows the reward list shows.
 * buildItems appends rows in a fixed order. First comes an optional unavailable row from the
 * CashRewardsChecker, then an optional lottery winners row, then one Reward row per entity in
 * input order. Each Reward row is built with the injected formatter, payout mapper and progress
 * calculator.
 */
package com.dalnolix.reward.presentation.list

import com.dalnolix.DrawableResources
import com.dalnolix.app.extensions.formatNumber
import com.dalnolix.reward.data.RewardEntity
import com.dalnolix.reward.domain.LotteryWinnerUseCase.LotteryWinnerState
import com.dalnolix.reward.presentation.RewardPayoutMapper
import com.dalnolix.reward.presentation.RewardProgressCalculator
import java.text.NumberFormat

class RewardListMapper(
    private val numberFormat: NumberFormat,
    private val payoutMapper: RewardPayoutMapper,
    private val rewardPointsProgressCalculator: RewardProgressCalculator,
    private val unavailableRewardAdapterItemMapper: CashRewardsChecker,
    private val getLotteryIconUeCase: RegionTitleResolver
) {

    suspend fun buildItems(
        state: LotteryWinnerState,
        rewards: List<RewardEntity>,
        userPoints: Long
    ): List<RewardListItem> {
        // Example: two entities, a checker result and a Success state with a url give four rows:
        // unavailable, winners, then both rewards.
        return mutableListOf<RewardListItem>().apply {
            //Unavailable item to show
            unavailableRewardAdapterItemMapper.checkCashRewards(rewards)?.let { add(it) }
            //Lottery winners item to show
            if (state is LotteryWinnerState.Success) {
                // The winners entry is added only when the state is Success and carries a url. A
                // Success state with a null url adds nothing.
                state.url?.let {
                    // The resolved title resource id is what the winners row receives as its icon
                    // id.
                    val iconResId = getLotteryIconUeCase.getTitleResId()
                    add(RewardListItem.LotteryWinners(url = it, iconId = iconResId))
                }
            }
            //Map rewards
            val rewardList = rewards.map { rewardEntity ->
                val payout = payoutMapper.toPayout(rewardEntity)
                // Progress compares userPoints with the reward's point price, and the price string
                // is formatted through the injected NumberFormat. The placeholder is the lottery
                // one only for type "lotteryTicket"; any other type falls back to the reward
                // placeholder.
                RewardListItem.Reward(
                    id = rewardEntity.id,
                    name = rewardEntity.title,
                    priceFormatted = rewardEntity.points.formatNumber(numberFormat),
                    imageUrlSquare = rewardEntity.imageUrlSquare,
                    isAvailable = rewardEntity.isAvailable,
                    progress = rewardPointsProgressCalculator.calculateProgress(
                        userPoints,
                        rewardEntity.points
                    ),
                    payoutValue = payout.payoutValue,
                    payoutIcon = payout.payoutIcon,
                    placeholder = when (rewardEntity.type) {
                        "lotteryTicket" -> DrawableResources.lotteryTicketPlaceholder
                        else -> DrawableResources.rewardPlaceholder
                    }
                )
            }
            // Rewards are added after the optional rows, so those rows stay at the top.
            addAll(rewardList)
        }
    }
}
