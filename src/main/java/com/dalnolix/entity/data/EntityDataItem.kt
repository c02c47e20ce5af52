package com.dalnolix.entity.data

/**
 * A row of EntityForQuery: the uuid of an entity a search result holds.
 */
data class EntityDataItem(val entityUuid: String)
