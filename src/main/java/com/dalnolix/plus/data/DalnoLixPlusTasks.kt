/*
 * Wraps a task list stored under the JSON key "tasks".
 */
package com.dalnolix.plus.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DalnoLixPlusTasks(
  @Json(name = "tasks")
  val tasks: List<DalnoLixPlusTask>
)
