/*
 * Stored reply to an opinion, linked by opinionUuid, with an optional agreeLevel.
 */
package com.dalnolix.opinion.db

data class ResponseEntity(
        val opinionUuid: String,
        val responseUserUuid: String,
        val text: String,
        val timestamp: Long,
        val agreeLevel: Int?,
        val isMyResponse: Boolean
)
