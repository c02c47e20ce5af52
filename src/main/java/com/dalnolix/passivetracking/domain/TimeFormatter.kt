/*
 * Formats a millisecond count as zero-padded hours, minutes and seconds.
 */
package com.dalnolix.passivetracking.domain

import java.util.concurrent.TimeUnit

class TimeFormatter {
    fun formatDuration(duration: Long) =
        TimeUnit.MILLISECONDS.run {
            // Hours are not wrapped, so 90000000 ms gives "25:00:00".
            String.format(
                "%02d:%02d:%02d",
                toHours(duration),
                toMinutes(duration) % TimeUnit.HOURS.toMinutes(1),
                toSeconds(duration) % TimeUnit.MINUTES.toSeconds(1),
            )
        }
}
