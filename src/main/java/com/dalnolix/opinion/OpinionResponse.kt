/*
 * Declares the JSON shape of an opinion: a uuid, the text under "content", a Long timestamp, and
 * nested entity, statistics and user objects. Statistics wraps a Responses holding a total count
 * and tallies per agree level.
 */
package com.dalnolix.opinion

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dalnolix.auth.data.model.UserResponse
import com.dalnolix.entity.data.EntityResponse

/**
 * Entity containing value of an opinion on a particular entity
 */
@StabilityInferred(parameters = 0)
@JsonClass(generateAdapter = true)
data class OpinionResponse(
    @Json(name = "uuid") val uuid: String,
    @Json(name = "content") val opinion: String,
    @Json(name = "timestamp") val timestamp: Long,
    @Json(name = "entity") val entity: EntityResponse,
    @Json(name = "statistics") val statistics: Statistics,
    @Json(name = "user") val user: UserResponse,
) {
    /**
     * Acts only as a wrapper around Responses, and its adapter rejects JSON where "responses" is
     * missing or null.
     */
    @StabilityInferred(parameters = 0)
    @JsonClass(generateAdapter = true)
    data class Statistics(
        @Json(name = "responses") val responses: Responses,
    ) {
        /**
         * Because "agrees" defaults to emptyMap(), JSON without that key yields an empty map
         * instead of an error, which is what the Responses adapter's mask handling supports.
         */
        @StabilityInferred(parameters = 0)
        @JsonClass(generateAdapter = true)
        data class Responses(
            @Json(name = "count") val count: Int,
            // count for each agree level
            @Json(name = "agrees") val agreeLevelMap: Map<String, Int> = emptyMap(),
        ) {
            companion object
        }
    }
}
