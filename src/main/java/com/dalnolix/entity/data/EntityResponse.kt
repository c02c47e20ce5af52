/*
 * JSON shape of an entity as received, with Moshi code generation requested for the outer class
 * and for each nested type. Snake-case keys such as rating_config and user_rating map onto
 * camel-case properties, while image and userRating are nullable.
 */
package com.dalnolix.entity.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EntityResponse(
    @Json(name = "uuid")
    val uuid: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "image")
    val image: ImageResponse?,
    @Json(name = "type")
    val type: TypeResponse,
    @Json(name = "rating_config")
    val ratingType: String,
    @Json(name = "user_rating")
    var userRating: UserRatingResponse?
) {

    @JsonClass(generateAdapter = true)
    data class ImageResponse(
        @Json(name = "url")
        val url: String,
        @Json(name = "masked")
        val masked: Boolean
    )

    @JsonClass(generateAdapter = true)
    data class TypeResponse(
        @Json(name = "name")
        val typeName: String
    )

    /**
     * value and ratingTimestamp default to null, so a rating may carry only its id.
     */
    @JsonClass(generateAdapter = true)
    data class UserRatingResponse(
        @Json(name = "id")
        var id: Int,
        @Json(name = "value")
        var value: Int? = null,
        @Json(name = "timestamp")
        val ratingTimestamp: Long? = null,
    )
}
