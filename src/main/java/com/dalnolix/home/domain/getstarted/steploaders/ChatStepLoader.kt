/*
 * Builds the chat step from the first task the repository flow emits. If there is none, it asks
 * the repository to fetch the top task and reads the flow once more, reporting an error otherwise.
 */
package com.dalnolix.home.domain.getstarted.steploaders

import com.dalnolix.chat.data.ChatTaskRepository
import com.dalnolix.home.presentation.HomeCard.PromoCard.WhatMatters as WhatMattersTask
import kotlinx.coroutines.flow.firstOrNull

class ChatStepLoader(private val whatMattersChatRepository: ChatTaskRepository) {

    private suspend fun findTask(): WhatMattersTask? {
        return whatMattersChatRepository.observeTasks().firstOrNull()
    }

    suspend fun load(): StepState {
        return findTask()?.let { StepState.Loaded.WhatsMatterChat(url = it.chatUrl) }
            ?: kotlin.run {
                // Only one fetch-and-retry is made, and a second miss falls through to Error with
                // id "chat".
                whatMattersChatRepository.fetchTopTask()
                findTask()?.let { StepState.Loaded.WhatsMatterChat(url = it.chatUrl) }

            } ?: StepState.Error("chat")
    }

}
