/*
 * Exposes one reward's details as an RxJava Observable, mapping repository entities through
 * RewardDetailsMapper.
 */
package com.dalnolix.reward.presentation.details

import io.reactivex.Observable
import io.reactivex.Scheduler
import com.dalnolix.reward.data.RewardRepository

class RewardDetailsSource(
    private val rewardRepository: RewardRepository,
    private val rewardDetailsMapper: RewardDetailsMapper,
    private val computationScheduler: Scheduler
) {
    /**
     * distinctUntilChanged skips consecutive equal entities so the mapper doesn't rerun, and
     * observeOn comes before map so mapping runs on computationScheduler.
     */
    fun getRewardDetails(rewardId: String): Observable<RewardDetails> =
        rewardRepository.findRewardById(rewardId)
            .distinctUntilChanged()
            .toObservable()
            .observeOn(computationScheduler)
            .map { rewardDetailsMapper.map(it) }
}
