package com.dalnolix.reward

import P0.a_2
import Q.b_2
import Q.r_2
import android.content.res.Resources
import com.dalnolix.AppStrings
import com.dalnolix.home.presentation.RateAppPromptManager
import com.dalnolix.reward.presentation.details.RewardDetails
import com.dalnolix.reward.presentation.details.RewardDetailsSource
import com.dalnolix.reward.presentation.redeem.RedeemRewardTracker
import kotlinx.coroutines.runBlocking

class RewardRedeemer2(
    private val eventsTracker: RedeemRewardTracker,
    private val rateAppPromptRepository: RateAppPromptManager,
    private val rewardDetailsGetter: RewardDetailsSource,
    private val resources: Resources
) {

    /**
     * Looks up the reward's details first, so the success result can carry its title, points and
     * success message.
     */
    fun redeem(
        rewardId: String,
        serviceCall: b_2
    ): r_2<RewardResult> =
        rewardDetailsGetter.getRewardDetails(rewardId)
                .o0(1L)
                .q { rewardDetails -> buildRedeemResult(serviceCall, rewardId, rewardDetails) }

    // Starts with Idle, emits Success once the service call completes, or Error if it fails.
    private fun buildRedeemResult(
        serviceCall: b_2,
        rewardId: String,
        rewardDetails: RewardDetails
    ): r_2<RewardResult> = serviceCall
            .h { trackRedeem(rewardId) }
            .h { promptRateApp() }
            .i(ErrorLoggingFunction)
            .B()
            .u(
                r_2.R(RewardResult.Success(rewardDetails.title, rewardDetails.points.toInt(), rewardDetails.successMessage))
            )
            .e0(
                r_2.R(RewardResult.Idle)
            )
            .b0(RewardResult.Error(resources.getString(AppStrings.reward_redeem_error)))

    private fun trackRedeem(rewardId: String) {
        eventsTracker.trackRedeemReward(rewardId)
    }

    private fun promptRateApp() {
        // runBlocking holds the calling thread until markRatePromptShown returns, so this plain
        // callback waits for the suspend call.
        runBlocking {
            rateAppPromptRepository.markRatePromptShown()
        }
    }

    /**
     * This has no state, so one object serves every redeem call.
     */
    private object ErrorLoggingFunction : (Throwable) -> Unit {

        override fun invoke(e: Throwable) {
            a_2.d(e)
        }
    }
}
