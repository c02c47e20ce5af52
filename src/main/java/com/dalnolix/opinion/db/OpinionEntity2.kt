package com.dalnolix.opinion.db

/**
 * A row of UserRatedEntity: the uuid of an entity the user has rated.
 */
data class OpinionEntity2(val entityUuid: String)
