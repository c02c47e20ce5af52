/*
 * Stores a screen's grid rows as a Room table; like options, each row points at the screen's
 * generated key through question_id and is removed with it.
 */
package com.dalnolix.flash.data.cache

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.ForeignKey.Companion.CASCADE
import androidx.room.PrimaryKey

@Entity(
    tableName = "flash_grid_row",
    foreignKeys = [
        ForeignKey(
            entity = FlashScreenEntity::class,
            parentColumns = ["screenGeneratedId"],
            childColumns = ["question_id"],
            onDelete = CASCADE
        )
    ]
)
data class FlashRowEntity(
    @PrimaryKey(true)
    val generatedOptionId: Int = 0,
    val id: String,
    @ColumnInfo("question_id", index = true)
    val questionId: Int,
    @Embedded(prefix = "row_")
    val promptEntity: PromptEntity,
)
