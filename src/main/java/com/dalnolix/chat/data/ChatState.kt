/*
 * Bundles the loading flag, the selected chat type and the current conversations for observers;
 * toString prints the value under the name Chat.
 */
package com.dalnolix.chat.data

import com.dalnolix.home.presentation.HomeCard.ChatCard.Available.Type as ChatType

data class ChatState(
    val isLoading: Boolean,
    val type: ChatType,
    val items: List<ChatConvo>,
    val refreshed: Boolean
) {
    override fun toString(): String =
        "Chat(isLoading=$isLoading, type=$type, items=$items, refreshed=$refreshed)"
}
