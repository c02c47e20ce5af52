/*
 * One rated item: an entity, an integer value and a timestamp, which are required, plus an id that
 * may be null.
 */
package com.dalnolix.account.data

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dalnolix.entity.data.EntityResponse

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
data class Rating(
    @Json(name = "entity")
    val entity: EntityResponse,
    @Json(name = "value")
    val value: Int,
    @Json(name = "id")
    val id: Int?,
    @Json(name = "timestamp")
    val timestamp: Long,
)
