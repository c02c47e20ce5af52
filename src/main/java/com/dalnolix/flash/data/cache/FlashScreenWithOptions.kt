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
        entity = FlashColumnItemEntity::class
    )
    val columnItems: List<FlashColumnItemEntity>,
    @Relation(
        parentColumn = "id",
        entityColumn = "screenId",
        entity = FlashRowItemEntity::class
    )
    val rowItems: List<FlashRowItemEntity>,
    @Relation(
        parentColumn = "id",
        entityColumn = "screenId",
        entity = FlashPromptEntity::class
    )
    val promptEntities: List<FlashPromptEntity>,
)
