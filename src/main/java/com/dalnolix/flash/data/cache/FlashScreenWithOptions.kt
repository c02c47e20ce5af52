package com.dalnolix.flash.data.cache

import androidx.room.Embedded
import androidx.room.Relation

/**
 * A screen row with every child row that holds its screenGeneratedId, the key that
 * insertScreenResponse gives its options, items and prompts. Room fills each list by a
 * separate query and gives an empty list, not null, when there are no matches.
 */
data class FlashScreenWithOptions(
    @Embedded val screenEntity: FlashScreenEntity,
    @Relation(
        parentColumn = "screenGeneratedId",
        entityColumn = "question_id",
        entity = FlashOptionEntity::class
    )
    val options: List<FlashOptionEntity>,
    @Relation(
        parentColumn = "screenGeneratedId",
        entityColumn = "questionId",
        entity = FlashColumnEntity::class
    )
    val columnItems: List<FlashColumnEntity>,
    @Relation(
        parentColumn = "screenGeneratedId",
        entityColumn = "question_id",
        entity = FlashRowEntity::class
    )
    val rowItems: List<FlashRowEntity>,
    @Relation(
        parentColumn = "screenGeneratedId",
        entityColumn = "parentQuestionId",
        entity = PromptEntity::class
    )
    val promptEntities: List<PromptEntity>,
)
