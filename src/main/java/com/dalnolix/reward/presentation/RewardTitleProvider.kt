/*
 * Turns the reward details stream for an id into a stream of titles, with the mapping done on the
 * computation scheduler.
 */
package com.dalnolix.reward.presentation

import io.reactivex.Observable
import io.reactivex.Scheduler
import com.dalnolix.reward.presentation.details.RewardDetails
import com.dalnolix.reward.presentation.details.RewardDetailsSource

class RewardTitleProvider(
    private val rewardDetailsGetter: RewardDetailsSource,
    private val computationScheduler: Scheduler,
) {

    /**
     * Each details emission yields one title, and because map follows observeOn, it runs on
     * computationScheduler.
     */
    fun observeTitle(rewardId: String): Observable<String> {
        return rewardDetailsGetter.getRewardDetails(rewardId)
            .observeOn(computationScheduler)
            .map { it.mapToTitle() }
    }

    private fun RewardDetails.mapToTitle() = title
}
