/*
 * Defines the Room table of answer options, each tied through question_id to a screen's generated
 * key, so deleting that screen deletes its options too.
 */
package com.dalnolix.flash.data.cache

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.ForeignKey.Companion.CASCADE
import androidx.room.PrimaryKey

@Entity(
    tableName = "flash_options",
    foreignKeys = [
        ForeignKey(
            entity = FlashScreenEntity::class,
            parentColumns = ["screenGeneratedId"],
            childColumns = ["question_id"],
            onDelete = CASCADE
        )
    ]
)
/**
 * The option's prompt is flattened into option_-prefixed columns of this table, and the nullable
 * flags keep a missing server value as null.
 */
data class FlashOptionEntity(
    @PrimaryKey(autoGenerate = true)
    val generatedOptionId: Int = 0,
    val id: String,
    @ColumnInfo(name = "question_id", index = true)
    val questionId: Int,
    @Embedded(prefix = "option_")
    val promptEntity: PromptEntity,
    val isExclusive: Boolean?,
    val nextScreenId: String?,
    val allowCustomAnswer: Boolean?,
)
