/*
 * Holds the top-level JSON object whose "libraries" array lists every Library entry.
 */
package com.dalnolix.account.presentation.about

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Libraries(
    @Json(name = "libraries")
    val libraries : List<Library>
)
