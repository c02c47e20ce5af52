/*
 * Request body holding scenario, step and answer strings; answer is serialized under the JSON name
 * value.
 */
package com.dalnolix.onboarding.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValidateAnswerRequestBody(
  @Json(name = "scenario_id")
  val scenarioId: String,
  @Json(name = "step_id")
  val stepId: String,
  @Json(name = "value")
  val answer: String
)
