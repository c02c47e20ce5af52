/*
 * Wraps the chat task repository's WhatMatters flow and re-emits each value as a new WhatMatters
 * built from its chatUrl alone, while null values pass through as null.
 */
package com.dalnolix.home.data.widgets.widgetProviders.taskCarousel

import com.dalnolix.chat.data.ChatTaskRepository
import com.dalnolix.home.presentation.HomeCard.PromoCard.WhatMatters
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TaskCarouselSource(
    private val whatMattersTaskRepository: ChatTaskRepository,
) {
    /**
     * observeTasks is called when this method runs, not when the returned flow is collected; each
     * call wraps a separate upstream flow.
     */
    fun getCarouselFlow(): Flow<WhatMatters?> = TaskCarouselSourceFlow(whatMattersTaskRepository.observeTasks())

    private class TaskCarouselSourceFlow(
        private val tasks: Flow<WhatMatters?>,
    ) : Flow<WhatMatters?> {
        override suspend fun collect(collector: FlowCollector<WhatMatters?>) {
            tasks.collect(TaskCarouselMapper(collector))
        }

        private class TaskCarouselMapper(
            private val collector: FlowCollector<WhatMatters?>,
        ) : FlowCollector<WhatMatters?> {
            /**
             * Only chatUrl is copied into the new instance, so a task with chatUrl "x" becomes a
             * fresh WhatMatters whose chatUrl is "x".
             */
            override suspend fun emit(value: WhatMatters?) {
                collector.emit(
                    if (value != null) {
                        WhatMatters(
                            chatUrl = value.chatUrl,
                        )
                    } else null,
                )
            }
        }
    }
}
