/*
 * Records the user's points before a paid survey and compares them with values read after it.
 * loadPoints must run first to store the starting balance; refreshRewards then requests a points
 * refresh and a rewards cache clear. finishSurvey reads the latest points and the reward quota
 * from rewardState into a PaidSurveyFinished result.
 */
package com.dalnolix.paidSurvey.presentation.survey

import com.dalnolix.app.RewardStateProvider
import com.dalnolix.reward.domain.CacheClearUseCase
import com.dalnolix.user.domain.ObservePointsUseCase
import com.dalnolix.user.domain.RefreshPointsUseCase
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout

class PaidSurveyPointsTracker(
    private val pointsRefresher: RefreshPointsUseCase,
    private val pointsGetter: ObservePointsUseCase,
    private val cheapestRewardPriceGetter: RewardStateProvider,
    private val refreshRewardsUseCase: CacheClearUseCase,
) {
    /**
     * Starting balance; it stays 0 until loadPoints runs, so oldPoints would then be reported as
     * 0.
     */
    private var points = 0L

    suspend fun loadPoints() {
        // Takes only the first emission of the flow, as a snapshot.
        points = pointsGetter.observePoints().first()
    }

    // Refreshes points and rewards in parallel; a timeout is ignored.
    suspend fun refreshRewards() {
        try {
            // Limits both calls together to 3000 ms; on timeout, unfinished calls are cancelled
            // with the block.
            withTimeout(3000) {
                awaitAll(
                    async { pointsRefresher.refreshPoints() },
                    async { refreshRewardsUseCase.clearCache() },
                )
            }
        } catch (e: TimeoutCancellationException) {
        }
    }

    suspend fun finishSurvey(isWelcomeSurvey: Boolean): PaidSurveyResult.PaidSurveyFinished {
        val newPoints = pointsGetter.observePoints().first()
        val newQuota = cheapestRewardPriceGetter.rewardState.first()
        // pointsLeft is clamped at 0: with quota 500 and 320 points it is 180; with 600 points it
        // is 0.
        return PaidSurveyResult.PaidSurveyFinished(
            oldPoints = points,
            newPoints = newPoints,
            pointsLeft = if (newQuota >= newPoints) newQuota - newPoints else 0,
            isWelcomeSurvey = isWelcomeSurvey,
        )
    }

    companion object
}
