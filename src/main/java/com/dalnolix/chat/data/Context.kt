package com.dalnolix.chat.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Keys are snake_case in JSON ("active_tab") and camelCase in Kotlin.
 */
@JsonClass(generateAdapter = true)
data class Context(
    @Json(name = "active_tab") val activeTab: String,
    @Json(name = "tabs") val tabs: List<Tab>
) {
    @JsonClass(generateAdapter = true)
    data class Tab(
        @Json(name = "id") val id: String,
        @Json(name = "name") val name: String
    )
}
