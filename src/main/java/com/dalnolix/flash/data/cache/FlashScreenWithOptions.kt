package com.dalnolix.flash.data.cache

import androidx.room.Embedded
import androidx.room.Relation

/**
 * A screen row with every child row whose screenId equals its id. Room fills each list by a
 * separate query and gives an empty list, not null, when there are no matches.
 */
data class FlashScreenWithOptions(
    @Embedded val screenEntity: FlashScreenEntity,
    @Relation(
        parentColumn = "id",
        entityColumn = "screenId",
        entity = FlashOptionEntity::class
    )
    val options: List<FlashOptionEntity>,
    @Relation(
        parentColumn = "id",
        entityColumn = "screenId",
        entity = FlashColumnEntity::class
    )
    val columnItems: List<FlashColumnEntity>,
    @Relation(
        parentColumn = "id",
        entityColumn = "screenId",
        entity = FlashRowEntity::class
    )
    val rowItems: List<FlashRowEntity>,
    @Relation(
        parentColumn = "id",
        entityColumn = "screenId",
        entity = PromptEntity::class
    )
    val promptEntities: List<PromptEntity>,
)
