/*
 * Room-annotated domain model for an entity with an optional image, a type and a rating
 * configuration string, plus nested value types for image, type and a user's rating.
 */
package com.dalnolix.entity.data

import com.squareup.moshi.Json

@androidx.room.Entity
data class Entity(
    val uuid: String,
    @Json(name = "name")
    val name: String,
    val image: Image?,
    val type: Type,
    val ratingType: String
) {
    data class Image(
        val url: String,
        val masked: Boolean
    )

    data class Type(val typeName: String)
    data class UserRating(
        var id: Int,
        var value: Int? = null,
        val ratingTimestamp: Long? = null,
    )
}
