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
import y0.Flow
import y0.combine
import y0.w

public class PassiveTrackingStateProvider(
    private val pauseTimer: PrivacyPauseTimer,
    private val weightCalculator: TrackingScoreCalculator,
    private val stepRepository: OnboardingStateHolder,
    private val deactivationStateRepository: DeactivationStateRepository,
) : WidgetStateQuery {

    override fun getState(
        namedScore: Int,
        allActiveWidgets: Map<WidgetType, Int>,
        tick: Flow<Int?>,
    ): Flow<WeightedWidgetState<HomeCard.PassiveTracking>> {
        // Re-emits whenever any of the three sources emits. Nothing is produced until each source
        // has emitted at least once.
        return combine(
            deactivationStateRepository.observeDeactivated(),
            stepRepository.getStateFlow().w(),
            pauseTimer.getProgressFlow().w(),
        ) { isUserDeactivate, onboardingState, activityState ->
            val baseWeightForWidget = weightCalculator.adjustForTracking(
                score = namedScore,
                allActiveWidgets = allActiveWidgets,
                passiveTrackingPaused = activityState == TimerData.EMPTY,
            )
            // Deactivation takes precedence over any onboarding step.
            when {
                isUserDeactivate -> {
                    WeightedWidgetState(baseWeightForWidget, HomeCard.PassiveTracking.PassiveTrackingIdle)
                }

                // The welcome step maps to a completed card, not an onboarding prompt.
                onboardingState is WelcomeStep -> {
                    WeightedWidgetState(
                        baseWeightForWidget,
                        HomeCard.PassiveTracking.PassiveTrackingState.PassiveTrackingEnded.PassiveTrackingCompleted,
                    )
                }

                // On the congrats step, empty timer data means tracking is running. Any other
                // timer data means tracking is paused, showing its time left.
                onboardingState is CongratsStep && activityState.isEmpty() -> {
                    WeightedWidgetState(
                        baseWeightForWidget,
                        HomeCard.PassiveTracking.PassiveTrackingState.PassiveTrackingStatus.PassiveTrackingRunning,
                    )
                }

                onboardingState is CongratsStep -> {
                    WeightedWidgetState(
                        baseWeightForWidget,
                        HomeCard.PassiveTracking.PassiveTrackingState.PassiveTrackingStatus.PassiveTrackingPaused(activityState.timeLeft),
                    )
                }

                else -> {
                    WeightedWidgetState(
                        baseWeightForWidget,
                        HomeCard.PassiveTracking.PassiveTrackingState.PassiveTrackingEnded.PassiveTrackingCancelled,
                    )
                }
            }
        }
    }
}
