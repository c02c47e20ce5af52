/*
 * Parses timestamp strings into Date by trimming the fractional seconds to three digits and then
 * trying three SimpleDateFormat patterns in order, returning the result of the first that parses.
 */
package com.dalnolix.network.adapters

import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Date

class DateAdapter {

    private companion object

    fun parseDate(date: String): Date {
        val formats = listOf(
            "yyyy-MM-dd'T'HH:mm:ss.SSSSSSXXX",
            "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ",
            "yyyy-MM-dd'T'HH:mm:ss.SSSX",
        )

        var latestException: Throwable? = null
        // SimpleDateFormat reads the whole fraction as milliseconds, so keep only three digits.
        val normalized = date.replace(Regex("(\\.\\d{3})\\d+"), "\$1")

        for (format in formats) {
            try {
                return SimpleDateFormat(format).parse(normalized)
            } catch (e: Throwable) {
                latestException = e
            }
        }

        // When no pattern parses, the last failure is logged and the epoch, Date(0), is returned
        // instead of throwing.
        Timber.e(latestException!!, "Failed to parse date: $date")
        return Date(0)
    }
}
