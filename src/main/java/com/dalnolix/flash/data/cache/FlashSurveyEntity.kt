/*
 * Room row for one survey; screens point back to it through their surveyId.
 */
package com.dalnolix.flash.data.cache

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class FlashSurveyEntity(
    @PrimaryKey val id: String,
    val duration: String?,
    val endsIn: String,
    val points: Long,
    val visaId: String,
    val url: String
)
