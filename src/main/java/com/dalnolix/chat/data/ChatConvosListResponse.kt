package com.dalnolix.chat.data

import com.squareup.moshi.JsonClass

/**
 * One page of chat conversations (users/chat/content/convos/), read by ChatConvosListResponseJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class ChatConvosListResponse(
    val items: List<ChatConvoItem>,
    val context: Context,
)
