/*
 * Invoking this object passes the chosen chat card type to the view model's selectType.
 */
package com.dalnolix.home.domain

import com.dalnolix.chat.data.ChatViewModel
import com.dalnolix.home.presentation.HomeCard

class ChatStepUpdater(private val repository: ChatViewModel) {
    suspend operator fun invoke(
        chatType: HomeCard.ChatCard.Available.Type
    ) {
        repository.selectType(chatType)
    }
}
