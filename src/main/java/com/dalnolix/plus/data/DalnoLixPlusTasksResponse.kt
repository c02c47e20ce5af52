/*
 * Top-level body of the tasks endpoint: one required list stored under the key tasks.
 */
package com.dalnolix.plus.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class DalnoLixPlusTasksResponse(
  @Json(name = "tasks")
  public val tasks: List<DalnoLixPlusTaskResponse>,
)
