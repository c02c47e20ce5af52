/*
 * Turns stored tasks into home carousel cards: each task's points are formatted, its panel rating
 * parsed into rating options, and its status mapped to an unlocked or locked state. Tasks whose
 * mapping throws IllegalStateException are logged and dropped, so the result can be shorter than
 * the input.
 */
package com.dalnolix.plus.data

import timber.log.Timber
import com.dalnolix.home.presentation.HomeCard
import java.text.NumberFormat

class TaskCarouselMapper(
    private val numberFormat: NumberFormat,
    private val mapper: PanelRatingMapper,
) {
    fun toCarouselItems(tasks: List<DalnoLixPlusTask>, isRefreshing: Boolean): List<HomeCard.PromoCard.DalnoLixPlus> {
        return tasks.mapNotNull { task ->
            try {
                // Output depends on the injected NumberFormat; a grouping format, for example,
                // gives "1,500" for 1500.
                val price = numberFormat.format(task.points)
                val panelRating = mapper.parsePanelRating(task.panelRating)
                val options = mapper.buildRatingOptions(panelRating)

                // Only "open" and "completed" are accepted; any other status, say "expired",
                // throws, and the catch below skips that task.
                val state = when (task.status) {
                    "open" -> HomeCard.PromoCard.DalnoLixPlus.DalnoLixPlusState.UnlockedDalnoLixPlusState
                    "completed" -> HomeCard.PromoCard.DalnoLixPlus.DalnoLixPlusState.LockedDalnoLixPlusState
                    else -> throw IllegalStateException("${task.status} not supported currently for DalnoLixPlus task carousel")
                }

                HomeCard.PromoCard.DalnoLixPlus(
                    id = task.id,
                    category = task.category,
                    title = task.title,
                    description = task.description,
                    points = price,
                    ratings = options,
                    duration = task.duration,
                    action = task.callToAction,
                    url = task.url,
                    state = state,
                    isRefreshing = isRefreshing,
                )
            } catch (e: IllegalStateException) {
                // This also catches an IllegalStateException from the parse or build calls above,
                // not just an unknown status.
                Timber.e(e, "Task without supported status")
                null
            }
        }
    }

    companion object
}
