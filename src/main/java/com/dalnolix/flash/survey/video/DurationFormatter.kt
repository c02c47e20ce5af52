/*
 * Turns a millisecond count into a clock string, mm:ss under an hour and hh:mm:ss from an hour up,
 * with a minus sign chosen by the caller.
 */
package com.dalnolix.flash.survey.video

import java.util.concurrent.TimeUnit

class DurationFormatter {
    fun formatDuration(millis: Long, isNegative: Boolean): String {
        val hours = TimeUnit.MILLISECONDS.toHours(millis)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millis)
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millis)

        val negatorSymbol = if (isNegative) "-" else ""
        // Example: 3,725,000 ms gives 1 hour, 62 total minutes and 3,725 total seconds;
        // subtracting whole larger units leaves 01:02:05.
        return if (hours > 0) {
            String.format(
                "${negatorSymbol}%02d:%02d:%02d",
                hours,
                (minutes - TimeUnit.HOURS.toMinutes(hours)),
                (seconds - TimeUnit.MINUTES.toSeconds(minutes)),
            )
        } else {
            String.format(
                "${negatorSymbol}%02d:%02d",
                minutes,
                (seconds - TimeUnit.MINUTES.toSeconds(minutes)),
            )
        }
    }

}
