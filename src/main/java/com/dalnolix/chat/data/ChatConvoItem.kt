/*
 * Moshi model for one conversation entry; JSON key image maps to imageUrl, and all five string
 * fields are required.
 */
package com.dalnolix.chat.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatConvoItem(
    @Json(name = "name") val name: String,
    @Json(name = "description") val description: String,
    @Json(name = "image") val imageUrl: String,
    @Json(name = "chatUrl") val chatUrl: String,
    @Json(name = "type") val type: String
)
