/*
 * Joins an opinion row with its entity, user and response list.
 */
package com.dalnolix.opinion.db

import com.dalnolix.entity.data.Entity

data class Opinion(
    val opinion: OpinionEntity,
    val entity: Entity,
    val user: User,
    val responseList: List<Response>
)
