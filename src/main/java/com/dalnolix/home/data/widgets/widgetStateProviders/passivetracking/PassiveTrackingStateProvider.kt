/*
 * Produces the passive-tracking home card with its weight by combining three flows: deactivation
 * status, the onboarding step and the pause timer. combine emits nothing until each flow has
 * produced a value, and the nulls from the step and timer flows are dropped. After that it emits
 * again on every change of any of the three. The weight comes from TrackingScoreCalculator, which
 * is told whether the timer data equals TimerData.EMPTY. The card is chosen by the priority order
 * in the when below.
 */
package com.dalnolix.home.data.widgets.widgetStateProviders.passivetracking

import com.dalnolix.home.data.widgets.widgetStateProviders.WeightedWidgetState
import com.dalnolix.home.data.widgets.widgetStateProviders.WidgetStateQuery
import com.dalnolix.home.presentation.HomeCard
import com.dalnolix.passivetracking.data.deactivate.DeactivationStateRepository
import com.dalnolix.passivetracking.data.onboarding.OnboardingStateHolder
import com.dalnolix.passivetracking.data.onboarding.congrats.CongratsStep
import com.dalnolix.passivetracking.data.onboarding.welcome.WelcomeStep
import com.dalnolix.passivetracking.domain.PrivacyPauseTimer
import com.dalnolix.passivetracking.domain.TimerData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull

public class PassiveTrackingStateProvider(
    private val pauseTimer: PrivacyPauseTimer,
    private val weightCalculator: TrackingScoreCalculator,
    private val stepRepository: OnboardingStateHolder,
    private val deactivationStateRepository: DeactivationStateRepository,
) : WidgetStateQuery {

    override fun getState(
        weight: Int,
        weightBoost: Map<String, Int>?,
        refreshing: Flow<Boolean>?,
    ): Flow<WeightedWidgetState> {
        return combine(
            deactivationStateRepository.observeDeactivated(),
            stepRepository.stateFlow.filterNotNull(),
            pauseTimer.progressFlow.filterNotNull(),
        ) { isUserDeactivate, onboardingState, activityState ->
            val baseWeightForWidget = weightCalculator.adjustForTracking(
                weight,
                weightBoost,
                activityState == TimerData.EMPTY,
            )
            // Deactivation is checked first. A deactivated user who is on CongratsStep still sees
            // the idle card.
            when {
                isUserDeactivate -> {
                    WeightedWidgetState(baseWeightForWidget, HomeCard.PassiveTrackingCard.PassiveTrackingIdle)
                }

                // A WelcomeStep maps to the completed card, whatever the timer holds.
                onboardingState is WelcomeStep -> {
                    WeightedWidgetState(
                        baseWeightForWidget,
                        HomeCard.PassiveTrackingCard.PassiveTrackingState.PassiveTrackingEnded.PassiveTrackingCompleted,
                    )
                }

                // On CongratsStep, an empty timer means tracking is running. Any other timer value
                // reaches the next branch and shows as paused with its timeLeft.
                onboardingState is CongratsStep && activityState.isEmpty() -> {
                    WeightedWidgetState(
                        baseWeightForWidget,
                        HomeCard.PassiveTrackingCard.PassiveTrackingState.PassiveTrackingStatus.PassiveTrackingRunning,
                    )
                }

                onboardingState is CongratsStep -> {
                    WeightedWidgetState(
                        baseWeightForWidget,
                        HomeCard.PassiveTrackingCard.PassiveTrackingState.PassiveTrackingStatus.Paused(activityState.timeLeft),
                    )
                }

                else -> {
                    // Any onboarding step other than WelcomeStep or CongratsStep shows the
                    // cancelled card.
                    WeightedWidgetState(
                        baseWeightForWidget,
                        HomeCard.PassiveTrackingCard.PassiveTrackingState.PassiveTrackingEnded.PassiveTrackingCancelled,
                    )
                }
            }
        }
    }
}
