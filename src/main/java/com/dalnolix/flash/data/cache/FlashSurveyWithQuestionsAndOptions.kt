/*
 * Loads a survey row together with every screen whose surveyId equals its id, each screen carrying
 * its own options, columns, rows and prompts.
 */
package com.dalnolix.flash.data.cache

import androidx.room.Embedded
import androidx.room.Relation

data class FlashSurveyWithQuestionsAndOptions(
    @Embedded val surveyEntity: FlashSurveyEntity,
    @Relation(
        parentColumn = "id",
        entityColumn = "surveyId",
        entity = FlashScreenEntity::class
    )
    val screens: List<FlashScreenWithOptions>
)
