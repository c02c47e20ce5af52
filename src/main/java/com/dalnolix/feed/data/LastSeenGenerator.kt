/*
 * Clears the last-seen map when the feed restarts at offset 0.
 */
package com.dalnolix.feed.data

class LastSeenGenerator {
    fun nextLastSeen(currentLastSeen: Map<String, String>, newOffset: Int): Map<String, String> {
        return if (newOffset == 0) mapOf() else currentLastSeen
    }
}
