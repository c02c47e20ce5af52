/*
 * Maps one onboarding step to a survey row: completed, currently active or pending. Each row
 * carries the step's title, id and duration.
 */
package com.dalnolix.home.data.widgets.widgetStateProviders.getstarted.mappers

import com.dalnolix.getstarted.data.GetStartedResponse
import com.dalnolix.home.presentation.HomeCard
import com.dalnolix.home.presentation.HomeCard.PointsCard.TaskState.PointsSurvey

public class StepMapper {
    public fun mapStep(
        step: GetStartedResponse.Step,
        isActive: Boolean,
        isRecentlyCompleted: Boolean,
    ): HomeCard.PointsCard.TaskState.PointsSurvey {
        // Completion is checked first, so a completed step never shows as current.
        // isRecentlyCompleted marks the step whose load is running, which shows its spinner.
        return when {
            // The completed row takes neither flag, so it never has a loading state.
            step.completed -> PointsSurvey.CompletableSurvey.CompletedSurvey(
                name = step.title,
                id = step.stepId,
                duration = step.duration,
            )

            // isActive is only checked for incomplete steps. Both this row and the pending row
            // copy isRecentlyCompleted into isLoading.
            isActive -> PointsSurvey.CurrentActiveSurvey(
                name = step.title,
                id = step.stepId,
                isLoading = isRecentlyCompleted,
                duration = step.duration,
            )

            else -> PointsSurvey.CompletableSurvey.PendingSurvey(
                name = step.title,
                id = step.stepId,
                isLoading = isRecentlyCompleted,
                duration = step.duration,
            )
        }
    }
}
