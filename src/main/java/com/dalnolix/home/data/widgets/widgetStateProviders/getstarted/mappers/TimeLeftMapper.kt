/*
 * Reduces a seconds count to its largest whole unit, rounding down. For example, 90061 gives 1
 * day, 3599 gives 59 minutes and 59 gives 59 seconds. Zero and negative values fall through to
 * SecondsTimeLeft unchanged.
 */
package com.dalnolix.home.data.widgets.widgetStateProviders.getstarted.mappers

import com.dalnolix.home.presentation.HomeCard

public class TimeLeftMapper {
    public fun mapTimeLeft(timeLeftSeconds: Int): HomeCard.PointsCard.TaskState.LiveTask.TimeLeft {
        return when {
            timeLeftSeconds >= 60 * 60 * 24 ->
                HomeCard.PointsCard.TaskState.LiveTask.TimeLeft
                    .DaysTimeLeft(timeLeftSeconds / (60 * 60 * 24))

            timeLeftSeconds >= 60 * 60 ->
                HomeCard.PointsCard.TaskState.LiveTask.TimeLeft
                    .HoursTimeLeft(timeLeftSeconds / (60 * 60))

            timeLeftSeconds >= 60 ->
                HomeCard.PointsCard.TaskState.LiveTask.TimeLeft
                    .MinutesTimeLeft(timeLeftSeconds / 60)

            else -> HomeCard.PointsCard.TaskState.LiveTask.TimeLeft
                .SecondsTimeLeft(timeLeftSeconds)
        }
    }
}
