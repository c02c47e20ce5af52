/*
 * Redeems a reward as a lottery ticket. It builds a payload with no extra fields, then hands the
 * service call to the redeemer along with the reward id, and turns the Rx result into a coroutine
 * Flow.
 */
package com.dalnolix.reward.domain

import com.dalnolix.reward.RewardRedeemer2
import kotlinx.coroutines.rx2.asFlow
import com.dalnolix.reward.data.RewardRedeemApi
import com.dalnolix.reward.standard.RedemptionPayloadBuilder

class RedeemRewardUseCase(
    private val redeemer: RewardRedeemer2,
    private val rewardService: RewardRedeemApi,
    private val redeemBodyCreator: RedemptionPayloadBuilder,
) {
    fun redeem(rewardId: String) =
        redeemer.redeem(
            rewardId,
            rewardService
                .redeemWithParams(redeemBodyCreator.buildPayload(mapOf(), rewardId, "lotteryTicket"))
        ).asFlow()
}
