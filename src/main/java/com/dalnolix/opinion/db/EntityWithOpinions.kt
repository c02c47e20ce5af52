/*
 * Pairs an entity with the list of opinions loaded for it.
 */
package com.dalnolix.opinion.db

import com.dalnolix.entity.data.Entity

data class EntityWithOpinions(
    val entity: Entity,
    val opinionList: List<Opinion>
)
