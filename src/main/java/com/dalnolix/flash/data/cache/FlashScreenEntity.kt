package com.dalnolix.flash.data.cache

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.ForeignKey.Companion.CASCADE
import androidx.room.PrimaryKey

/**
 * Screens are deleted along with their survey.
 */
@Entity(
    tableName = "flash_screens",
    foreignKeys = [
        ForeignKey(
            entity = FlashSurveyEntity::class,
            parentColumns = ["id"],
            childColumns = ["surveyId"],
            onDelete = CASCADE
        )
    ]
)
/**
 * screenGeneratedId is the key that child tables refer to. The id field can repeat, and syncFailed
 * starts as false.
 */
data class FlashScreenEntity(
    @PrimaryKey(true)
    val screenGeneratedId: Int = 0,
    val id: String,
    @ColumnInfo(index = true)
    val surveyId: String,
    val screenTitle: String?,
    val nextScreenId: String?,
    val category: String,
    val maximumSelections: Int?,
    val points: Long?,
    val videoUrl: String?,
    val syncFailed: Boolean = false
)
