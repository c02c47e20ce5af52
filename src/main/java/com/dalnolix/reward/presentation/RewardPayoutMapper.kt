/*
 * Turns a RewardEntity into the RewardPayout shown to the user, picking either a points count with
 * an icon or a payout value with currency.
 */
package com.dalnolix.reward.presentation

import com.dalnolix.DrawableResources
import com.dalnolix.reward.data.RewardEntity

class RewardPayoutMapper {

    /**
     * Used for converting [com.dalnolix.reward.data.RewardEntity] to [RewardPayout]
     */
    fun toPayout(reward: RewardEntity): RewardPayout =
        if (reward.type == "lotteryTicket") {
            RewardPayout(
                payoutValue = reward.points.toString(),
                payoutIcon = DrawableResources.lotteryTicketIcon
            )
        } else {
            // Every non-lottery type lands here and keeps the null payoutIcon default.
            RewardPayout(payoutValue = reward.payoutValueWithCurrency)
        }
}
