package com.dalnolix.opinion.opiniondetails

/**
 * Model for individual response list item
 */
data class ResponseOnList(
    val opinionUuid: String,
    val userUuid: String,
    val text: String,
    val member: String,
    val time: String,
    val isMyResponse: Boolean,
    val agreeLevel: Int?,
    val avatarUrl: String?,
    val isDeleteInProgress: Boolean = false //In progress UI
)
