/*
 * Stores an optional free-form "configuration" object as a string-keyed map, which is null when
 * the JSON omits it.
 */
package com.dalnolix.features

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InsightsBadge(
    @Json(name = "configuration") private val configuration: Map<String,Any>? = null
) {
    fun getConfiguration(): Map<String, Any>? {
        return configuration
    }
}
