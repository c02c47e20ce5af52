package com.dalnolix.opinion.db

/**
 * A row of LatestOpinion: the uuid of an opinion in the latest-opinions list.
 */
data class LatestOpinionEntity(val opinionUuid: String)
