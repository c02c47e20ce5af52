/*
 * Streams the flash repository's surveys for the carousel, emitting null instead of any empty
 * list.
 */
package com.dalnolix.home.data.widgets.widgetProviders.taskCarousel

import com.dalnolix.flash.data.FlashRepository
import kotlinx.coroutines.flow.map

class FlashTaskCarouselSource(
    private val flashRepository: FlashRepository
) {
    fun observeFlashTasks() = flashRepository.observeSurveys()
        .map { items -> items.takeIf { it.isNotEmpty() } }
}
