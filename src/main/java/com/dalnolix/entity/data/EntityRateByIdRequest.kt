package com.dalnolix.entity.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** The body of a rating: the id of the chosen rating option. */
@JsonClass(generateAdapter = true)
data class EntityRateByIdRequest(@Json(name = "id") val id: Int)
