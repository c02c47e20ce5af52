package com.dalnolix.feed.data

import com.dalnolix.app.Clock

class OffsetGenerator(private val timeProvider: Clock) {

    /** Starts again from the first page once the offset is no longer valid. */
    fun resolveOffset(offset: Int, lastUpdated: Long): Int {
        return if (lastUpdated.isExpired()) 0 else offset
    }

    private fun Long.isExpired(): Boolean {
        // Compares epoch milliseconds with the clock, so a lastUpdated of 0 always counts as
        // expired.
        return this < timeProvider.currentTimeMillis()
    }
}
