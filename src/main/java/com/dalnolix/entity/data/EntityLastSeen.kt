/*
 * Pairs an entity uuid with the timestamp it was last seen.
 */
package com.dalnolix.entity.data

data class EntityLastSeen (val entityUuid: String,
                           val timestamp: Long)
