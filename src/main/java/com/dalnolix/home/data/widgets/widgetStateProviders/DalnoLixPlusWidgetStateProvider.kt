/*
 * Turns the enabled flag, task list and sync state from two repositories into one weighted home
 * card. combine emits only after all three sources have emitted, then again on any change.
 * Upstream errors are logged and replaced by one loading card, after which the flow ends.
 */
package com.dalnolix.home.data.widgets.widgetStateProviders

import com.dalnolix.home.presentation.HomeCard.DalnolixPlusTasks.AvailableDalnolixPlusTasks
import com.dalnolix.home.presentation.HomeCard.DalnolixPlusTasks.DalnolixPlusTasksEmpty
import com.dalnolix.home.presentation.HomeCard.DalnolixPlusTasks.DalnolixPlusTasksLoading
import com.dalnolix.plus.data.TaskCarouselMapper
import com.dalnolix.plus.data.DalnoLixPlusRepository2
import com.dalnolix.plus.data.DalnoLixPlusSettingsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import timber.log.Timber

class DalnoLixPlusWidgetStateProvider(
    private val mapper: TaskCarouselMapper,
    private val dalnoLixPlusVerifiedRepository: DalnoLixPlusSettingsRepository,
    private val dalnoLixPlusTaskRepository: DalnoLixPlusRepository2,
) : WidgetStateQuery {

    override fun getState(
        weight: Int,
        weightBoost: Map<String, Int>?,
        refreshing: Flow<Boolean>?,
    ): Flow<WeightedWidgetState> {
        return combine(
            dalnoLixPlusVerifiedRepository.observeEnabled(),
            dalnoLixPlusTaskRepository.tasks,
            dalnoLixPlusTaskRepository.syncState,
        ) { isEnabled, tasks, isRefreshing ->

            WeightedWidgetState(
                weight = weight,
                state = if (!isEnabled) {
                    // Disabled takes precedence, so tasks that are present still yield the empty
                    // card.
                    DalnolixPlusTasksEmpty
                } else if (tasks.isEmpty()) {
                    // Enabled with an empty task list shows loading, never the empty card.
                    DalnolixPlusTasksLoading
                } else {
                    // The same sync flag feeds both the item mapping and the card.
                    AvailableDalnolixPlusTasks(
                        tasks = mapper.toCarouselItems(
                            tasks,
                            isRefreshing
                        ),
                        refreshing = isRefreshing
                    )
                }
            )
        }.catch { throwable ->
            Timber.e(throwable, "Failed to provide dalnolix plus")
            // The fallback keeps the caller's weight so the card still sorts normally.
            emit(
                WeightedWidgetState(
                    weight = weight,
                    state = DalnolixPlusTasksLoading
                )
            )
        }
    }
}
