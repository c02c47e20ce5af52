/*
 * Formats epoch-millisecond timestamps as text, using two injected DateFormat instances for short
 * and full dates or DateUtils for a relative span.
 */
package com.dalnolix.app.presentation

import android.text.format.DateUtils
import com.dalnolix.app.Clock
import java.text.DateFormat
import java.util.Date

class DateTextFormatter(
	private val timeProvider: Clock,
	private val dateFormat: DateFormat,
	private val fullDateFormat: DateFormat,
) {

	fun formatDate(timeMillis: Long): String = dateFormat.format(Date(timeMillis))
	fun formatFullDate(timeMillis: Long): String = fullDateFormat.format(Date(timeMillis))

	/**
	 * The span is measured from the injected clock's current time, not the system time, with zero
	 * minimum resolution and no flags.
	 */
	fun formatRelativeTime(timeMillis: Long) =
		DateUtils.getRelativeTimeSpanString(
			timeMillis,
			timeProvider.currentTimeMillis(),
			0L,
			0
		).toString()

}
