/*
 * Combines the observed points flow with the reward-state flow into a stream of ProgressState,
 * rebuilt each time either source emits a value. The progress fraction comes from
 * RewardProgressCalculator, and each count is formatted with the injected NumberFormat.
 */
package com.dalnolix.account.presentation.history

import com.dalnolix.app.RewardStateProvider
import com.dalnolix.reward.RewardProgressCalculator
import com.dalnolix.user.domain.ObservePointsUseCase
import java.text.NumberFormat
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

internal class ProgressStateProvider(
    private val progressCalculator: RewardProgressCalculator,
    private val cheapestRewardPriceGetter: RewardStateProvider,
    private val numberFormat: NumberFormat,
    private val pointsGetter: ObservePointsUseCase,
) {

  fun observeProgress(): Flow<ProgressState> {
    return combine(
        pointsGetter.observePoints(),
        cheapestRewardPriceGetter.rewardState,
    ) { points, cheapestRewardPrice ->
      val progress = progressCalculator.progressFraction(points, cheapestRewardPrice)
      // A balance equal to the price counts as enough, so 500 points against a price of 500 gives
      // EnoughPoints.
      if (points >= cheapestRewardPrice) {
        ProgressState.EnoughPoints(
            points = points,
            pointsFormatted = numberFormat.format(points),
            progress = progress,
        )
      } else {
        // This is always positive here; for example, a price of 500 and 320 points give 180.
        val pointsNeeded = cheapestRewardPrice - points
        ProgressState.NotEnoughPoints(
            points = points,
            pointsFormatted = numberFormat.format(points),
            progress = progress,
            pointsNeeded = pointsNeeded,
            pointsNeededFormatted = numberFormat.format(pointsNeeded),
        )
      }
    }
  }
}
