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
        // isRecentlyCompleted means "complete" on the active step but "dropped out" on a pending
        // one.
        return when {
            step.completed -> PointsSurvey.CompletableSurvey.CompletedSurvey(
                surveyName = step.title,
                surveyId = step.stepId,
                surveyDuration = step.duration,
            )

            isActive -> PointsSurvey.CurrentActiveSurvey(
                surveyName = step.title,
                surveyId = step.stepId,
                isComplete = isRecentlyCompleted,
                surveyDuration = step.duration,
            )

            else -> PointsSurvey.CompletableSurvey.PendingSurvey(
                surveyName = step.title,
                surveyId = step.stepId,
                droppedOut = isRecentlyCompleted,
                surveyDuration = step.duration,
            )
        }
    }
}
