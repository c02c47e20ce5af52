package com.dalnolix.opinion.db

/**
 * A row of MyOpinion: the uuid of one of the user's own opinions.
 */
data class EntityFeed(val opinionUuid: String)
