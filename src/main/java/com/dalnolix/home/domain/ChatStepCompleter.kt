/*
 * Invoking this object calls loadMore on the chat view model.
 */
package com.dalnolix.home.domain

import com.dalnolix.chat.data.ChatViewModel

class ChatStepCompleter(private val chatRepository: ChatViewModel) {
    suspend operator fun invoke() {
        chatRepository.loadMore()
    }
}
