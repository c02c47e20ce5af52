/*
 * Turns a GetStartedResponse, together with the remaining time, the claim state and the step that
 * was just completed, into one HomeCard.PointsCard. map chooses the card by priority: points
 * already claimed, then every step complete, then expired time, then running time. Both task cards
 * build their step rows through StepMapper and share one percentage. Only the running-time card
 * gets a coarse time-left value from TimeLeftMapper.
 */
package com.dalnolix.home.data.widgets.widgetStateProviders.getstarted.mappers

import com.dalnolix.AppStrings
import com.dalnolix.app.ButtonLabel
import com.dalnolix.app.ButtonState
import com.dalnolix.getstarted.data.GetStartedResponse
import com.dalnolix.home.domain.GetStartedPointsUseCase
import com.dalnolix.home.presentation.HomeCard
import java.text.NumberFormat

public class GetStartedMapper(
    private val numberFormat: NumberFormat,
    private val timeLeftMapper: TimeLeftMapper,
    private val stepMapper: StepMapper,
) {
    /**
     * The percentage is truncated, not rounded: 2 of 3 done gives 66.66, shown as "66%". An empty
     * list gives 0/0, which is NaN, and toInt turns that into "0%".
     */
    private fun calculateProgress(steps: List<GetStartedResponse.Step>): String =
        steps.count { it.completed }
            .let { "${(it.toDouble() / steps.size * 100).toInt()}%" }

    private fun mapClaimPoints(
        response: GetStartedResponse,
        claimPointsResult: GetStartedPointsUseCase.PointsClaimState,
    ): HomeCard.PointsCard.ClaimPoints {
        return HomeCard.PointsCard.ClaimPoints(
            points = numberFormat.format(response.metadata.totalPoints),
            buttonState = with(ButtonLabel.ErrorMessageResource(AppStrings.claimPointsLabel)) {
                // Only ClaimLoading shows the spinner. Idle, failed and success all leave the
                // button enabled with the same claim label, so a failed claim can be tried again.
                when (claimPointsResult) {
                    is GetStartedPointsUseCase.PointsClaimState.ClaimLoading -> ButtonState.Loading(this)
                    is GetStartedPointsUseCase.PointsClaimState.ClaimIdle,
                    is GetStartedPointsUseCase.PointsClaimState.ClaimFailed,
                    is GetStartedPointsUseCase.PointsClaimState.ClaimSuccess,
                    -> ButtonState.Enabled(this)
                }
            },
        )
    }

    private fun mapInProgress(
        response: GetStartedResponse,
        timerComplete: Boolean,
        activeStep: GetStartedResponse.Step?,
        lastCompletedStepId: String?,
    ): HomeCard.PointsCard.TaskState.ExpiredTask = with(response.metadata) {
        // Used when no time is left. timerComplete becomes the refreshing flag, and no time-left
        // value is attached.
        HomeCard.PointsCard.TaskState.ExpiredTask(
            refreshing = timerComplete,
            duration = daysToComplete.toString(),
            points = totalPoints,
            taskSteps = response.steps.map {
                // activeStep is the first incomplete step, so at most one row is active. When it
                // is null, no row is.
                stepMapper.mapStep(
                    step = it,
                    isActive = activeStep?.stepId == it.stepId,
                    isRecentlyCompleted = lastCompletedStepId == it.stepId,
                )
            },
            percentage = calculateProgress(response.steps),
        )
    }

    private fun mapInProgressWithTimer(
        response: GetStartedResponse,
        timerComplete: Boolean,
        activeStep: GetStartedResponse.Step?,
        timeLeftSeconds: Int,
        lastCompletedStepId: String?,
    ): HomeCard.PointsCard.TaskState.LiveTask = with(response.metadata) {
        // Same fields as the expired card, plus timeLeft, which is only reached when
        // timeLeftSeconds is above zero.
        HomeCard.PointsCard.TaskState.LiveTask(
            refreshing = timerComplete,
            points = totalPoints,
            taskSteps = response.steps.map {
                stepMapper.mapStep(
                    step = it,
                    isActive = activeStep?.stepId == it.stepId,
                    isRecentlyCompleted = lastCompletedStepId == it.stepId,
                )
            },
            percentage = calculateProgress(response.steps),
            duration = daysToComplete.toString(),
            timeLeft = timeLeftMapper.mapTimeLeft(timeLeftSeconds),
        )
    }

    public fun map(
        getStartedResponse: GetStartedResponse,
        timeLeftSeconds: Int,
        claimPointsResult: GetStartedPointsUseCase.PointsClaimState,
        timerComplete: Boolean,
        lastCompletedStepId: String?,
    ): HomeCard.PointsCard {
        // all returns true on an empty list, so a response with no steps reaches the claim card
        // unless pointsClaimed is set.
        val allCompleted = getStartedResponse.steps.all { it.completed }
        val activeStep = getStartedResponse.steps.firstOrNull { it.completed.not() }

        // Order matters. A response with every step complete and pointsClaimed true shows
        // GetStarted, not the claim card.
        return when {
            getStartedResponse.metadata.pointsClaimed -> HomeCard.PointsCard.GetStarted

            allCompleted -> mapClaimPoints(getStartedResponse, claimPointsResult)

            // Zero or negative time both give the expired card.
            timeLeftSeconds <= 0 -> mapInProgress(getStartedResponse, timerComplete, activeStep, lastCompletedStepId)

            else -> mapInProgressWithTimer(
                getStartedResponse, timerComplete, activeStep, timeLeftSeconds, lastCompletedStepId,
            )
        }
    }
}
