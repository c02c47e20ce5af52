/*
 * Models one page of a chat conversations listing: page, total, conversation items, and a context
 * holding the active tab and the available tabs. Every field is non-null, and Moshi generates an
 * adapter for each class.
 */
package com.dalnolix.chat.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatConversationsResponse(
    @Json(name = "page") val page: Int,
    @Json(name = "total") val total: Int,
    @Json(name = "items") val items: List<ChatConvoItemResponse>,
    @Json(name = "context") val context: Context,
) {
    @JsonClass(generateAdapter = true)
    data class Context(
        @Json(name = "active_tab") val activeTab: String,
        @Json(name = "tabs") val tabs: List<Tab>,
    ) {
        @JsonClass(generateAdapter = true)
        data class Tab(
            @Json(name = "id") val id: String,
            @Json(name = "name") val name: String
        )
    }
}
