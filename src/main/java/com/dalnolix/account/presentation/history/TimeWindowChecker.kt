/*
 * Tells whether a millisecond timestamp is no more than the given number of days before the
 * clock's current time; future timestamps also pass.
 */
package com.dalnolix.account.presentation.history

import com.dalnolix.app.Clock
import java.util.concurrent.TimeUnit

internal class TimeWindowChecker(
    private val timeProvider: Clock,
) {

  /** @param timestamp unixtime in ms. */
  fun isWithinDays(
      timestamp: Long,
      days: Long,
  ): Boolean {
    return timeProvider.currentTimeMillis() - timestamp <= TimeUnit.DAYS.toMillis(days)
  }
}
