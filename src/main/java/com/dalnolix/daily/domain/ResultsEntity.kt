/*
 * Holds a Long date and a list of QuestionEntity; @JsonClass makes Moshi serialize it through
 * ResultsEntityJsonAdapter.
 */
package com.dalnolix.daily.domain

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
data class ResultsEntity (
  @Json(name = "date") val date: Long,
  @Json(name = "questions") val questions: List<QuestionEntity>
)
