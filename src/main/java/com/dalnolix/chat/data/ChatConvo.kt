/*
 * Holds the display fields of one conversation, copied from a ChatConvoItem by ChatService.
 */
package com.dalnolix.chat.data

data class ChatConvo(
    val title: String,
    val description: String,
    val imageUrl: String,
    val chatUrl: String,
)
