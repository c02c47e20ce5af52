/*
 * Turns the stream of the user's points from ObservePointsUseCase into weighted home widget
 * states. Each value becomes a Rewards Success card holding the points as an Int and as text from
 * the injected NumberFormat, tagged with the caller's weight. Any failure upstream is logged and
 * replaced by one idle card, after which the flow ends.
 */
package com.dalnolix.reward.domain

import com.dalnolix.home.data.widgets.widgetStateProviders.WeightedWidgetState
import com.dalnolix.home.data.widgets.widgetStateProviders.WidgetStateQuery
import com.dalnolix.home.presentation.HomeCard
import com.dalnolix.home.presentation.PointsDisplay
import com.dalnolix.user.domain.ObservePointsUseCase
import timber.log.Timber
import java.text.NumberFormat
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

/**
 * Provides points widget state by observing user's points.
 */
class PointsWidgetStateProvider(
    private val numberFormat: NumberFormat,
    private val pointsGetter: ObservePointsUseCase
) : WidgetStateQuery {

    /**
     * weightBoost and refreshing are not read; the weight is passed through unchanged.
     */
    override fun getState(weight: Int, weightBoost: Map<String, Int>?, refreshing: Flow<Boolean>?): Flow<WeightedWidgetState> {
        return pointsGetter.observePoints()
            .map {
                val successState = HomeCard.Rewards.Success(
                    PointsDisplay.Available(
                        points = it.toInt(),
                        formattedPoints = numberFormat.format(it)
                    )
                )
                WeightedWidgetState(weight = weight, state = successState)
            }.catch {
                Timber.e(it, "Failed to provide rewards widget state.")
                emit(WeightedWidgetState(weight = weight, state = HomeCard.Rewards.RewardsIdle))
            }
    }
}
