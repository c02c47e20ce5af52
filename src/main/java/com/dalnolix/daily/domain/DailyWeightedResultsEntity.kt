/*
 * Holds one survey's weighted results, read from JSON by Moshi and stored by Room as a table row.
 */
package com.dalnolix.daily.domain

import androidx.room.Embedded
import androidx.room.Entity
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Room keys the row on the embedded survey's prefixed survey_uuid column. An absent
 * default_section reads as empty.
 */
@JsonClass(generateAdapter = true)
@Entity(primaryKeys = ["survey_uuid"])
data class DailyWeightedResultsEntity(
  @Json(name = "default_section") var defaultSection: String = "",
  @Json(name = "total") var total: Long,
  @Json(name = "results") var results: ResultsEntity,
  @Json(name = "sections") var sections: List<SectionEntity>,
  @Json(name = "survey") @Embedded(prefix = "survey_") var survey: SurveyEntity,
)
