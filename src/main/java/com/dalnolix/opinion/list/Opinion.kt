package com.dalnolix.opinion.list

import com.dalnolix.entity.data.Entity

/**
 * An opinion card of the hub: the user's opinion (its uuid, null while not written) on an entity.
 */
data class Opinion(val uuid: String?, val entity: Entity) : OpinionListBase()
