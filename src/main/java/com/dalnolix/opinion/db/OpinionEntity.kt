/*
 * Holds one stored opinion about an entity, with optional statistics, and can report whether any
 * agreement count is present.
 */
package com.dalnolix.opinion.db

import com.dalnolix.entity.data.Entity.UserRating

/**
 * Opinion entity as saved in local storage.
 */
data class OpinionEntity(
        val uuid: String? = null,
        val text: String? = null,
        val entityUuid: String,
        val userUuid: String,
        val timestamp: Long? = null,
        val statistics: Statistics? = null,
        val isMyOpinion: Boolean,
        val userRating: UserRating?
) {
    /**
     * Gives true only when statistics exist and at least one of the four agreement counts is
     * non-null; responseCount alone is ignored.
     */
    fun hasStatistics(): Boolean = statistics?.let {
        it.stronglyAgreeCount != null
                || it.agreeCount != null
                || it.disagreeCount != null
                || it.stronglyDisagreeCount != null
    }
            ?: false
}
