/*
 * Pairs an entity with its stored opinion for combined reads.
 */
package com.dalnolix.entity.data

import com.dalnolix.opinion.db.OpinionEntity

data class EntityWithOpinion(val entity: Entity,
                             val opinion: OpinionEntity)
