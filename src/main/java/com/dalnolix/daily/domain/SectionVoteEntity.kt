/*
 * Pairs a string key with an integer list; @JsonClass makes Moshi use SectionVoteEntityJsonAdapter
 * for it.
 */
package com.dalnolix.daily.domain

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
data class SectionVoteEntity (
  @Json(name = "data") val data: List<Int>,
  @Json(name = "key") val key: String
)
