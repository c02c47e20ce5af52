package com.dalnolix.reward

import Q.x_2
import com.dalnolix.reward.presentation.details.RewardDetailsSource
import q0.a_2

class RewardRedeemer(
    private val rewardDetailsGetter: RewardDetailsSource,
    private val computationScheduler: x_2,
) {
    private val redeemSubject = a_2.x0<Unit>()

    fun redeem(rewardId: String) =
        redeemSubject
            .Y(computationScheduler)
            .m0 {
                rewardDetailsGetter.getRewardDetails(rewardId)
                    .o0(1)
                    .S {
                        // toInt() matches the Int field that the plural lookup in
                        // showRedeemConfirmation takes.
                        RedeemConfirmationDialog(it.title, it.points.toInt())
                    }
            }

    fun requestRedeem() {
        // Pushes one Unit into redeemSubject, the source redeem builds on, once per call.
        redeemSubject.e(Unit)
    }
}
