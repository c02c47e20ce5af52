/*
 * One conversation entry with a name, a description, an image URL read from the image key, and a
 * chat URL; all four are required non-null strings.
 */
package com.dalnolix.chat.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatConvoItemResponse(
    @Json(name = "name") val name: String,
    @Json(name = "description") val description: String,
    @Json(name = "image") val imageUrl: String,
    @Json(name = "chatUrl") val chatUrl: String,
)
