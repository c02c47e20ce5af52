/*
 * requestRedeem pushes into a PublishSubject; the stream from redeem fetches the reward's details
 * once per push and emits a RedeemConfirmationDialog.
 */
package com.dalnolix.reward

import io.reactivex.Scheduler
import com.dalnolix.reward.presentation.details.RewardDetailsSource
import io.reactivex.subjects.PublishSubject

class RewardRedeemer(
    private val rewardDetailsGetter: RewardDetailsSource,
    private val computationScheduler: Scheduler,
) {
    private val redeemSubject = PublishSubject.create<Unit>()

    /**
     * Subscribe before calling requestRedeem, since the subject drops earlier pushes; a new push
     * abandons an unfinished lookup.
     */
    fun redeem(rewardId: String) =
        redeemSubject
            .observeOn(computationScheduler)
            .switchMap {
                rewardDetailsGetter.getRewardDetails(rewardId)
                    .take(1)
                    .map {
                        RedeemConfirmationDialog(it.title, it.points.toInt())
                    }
            }

    fun requestRedeem() {
        redeemSubject.onNext(Unit)
    }
}
