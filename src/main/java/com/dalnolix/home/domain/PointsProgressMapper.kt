/*
 * Combines the user's points with the reward state into a display flow. combine emits after both
 * sources have emitted, and again on each later emission from either. Each time, the points are
 * formatted and wrapped as Available or Redeemable.
 */
package com.dalnolix.home.domain

import com.dalnolix.app.RewardStateProvider
import com.dalnolix.home.presentation.PointsDisplay
import com.dalnolix.user.domain.ObservePointsUseCase
import java.text.NumberFormat
import kotlinx.coroutines.flow.combine

class PointsProgressMapper(
    private val numberFormat: NumberFormat,
    private val pointsGetter: ObservePointsUseCase,
    private val cheapestRewardPriceGetter: RewardStateProvider
) {

    fun createProgressFlow() = pointsGetter.observePoints()
        .combine(cheapestRewardPriceGetter.rewardState) { userPoints, cheapestRewardPrice ->
            val pointsAsString = numberFormat.format(userPoints)
            // Equal counts as redeemable. With a price of 500, 499 points gives Available and 500
            // gives Redeemable.
            if (userPoints < cheapestRewardPrice) {
                PointsDisplay.Available(
                    points = userPoints.toInt(),
                    formattedPoints = pointsAsString
                )
            } else {
                PointsDisplay.Redeemable(
                    points = userPoints.toInt(),
                    formattedPoints = pointsAsString
                )
            }
        }
}
