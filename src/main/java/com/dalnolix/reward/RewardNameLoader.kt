/*
 * Streams the type of a reward looked up by id, skipping consecutive equal results and mapping on
 * the computation scheduler.
 */
package com.dalnolix.reward

import io.reactivex.Scheduler
import com.dalnolix.reward.data.RewardRepository

class RewardNameLoader(
    private val rewardRepository: RewardRepository,
    private val computationScheduler: Scheduler,
) {
    fun loadRewardName(rewardId: String) =
        rewardRepository
            .findRewardById(rewardId)
            .distinctUntilChanged()
            .toObservable()
            .observeOn(computationScheduler)
            .map { it.type }
}
