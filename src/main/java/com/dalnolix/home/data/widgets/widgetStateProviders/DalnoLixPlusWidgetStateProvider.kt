package com.dalnolix.home.data.widgets.widgetStateProviders

import com.dalnolix.home.presentation.HomeCard.DalnoLixPlusTasks.AvailableDalnolixPlusTasks
import com.dalnolix.home.presentation.HomeCard.DalnoLixPlusTasks.DalnolixPlusTasksEmpty
import com.dalnolix.home.presentation.HomeCard.DalnoLixPlusTasks.DalnolixPlusTasksLoading
import com.dalnolix.plus.data.TaskCarouselMapper
import com.dalnolix.plus.data.DalnoLixPlusRepository2
import com.dalnolix.plus.data.DalnoLixPlusSettingsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import logging.Logger

class DalnoLixPlusWidgetStateProvider(
    private val mapper: TaskCarouselMapper,
    private val dalnoLixPlusVerifiedRepository: DalnoLixPlusSettingsRepository,
    private val dalnoLixPlusTaskRepository: DalnoLixPlusRepository2,
) : WidgetStateProvider {

    override fun getState(
        weight: Int,
        params: Map<String, String>,
        updates: Flow<Unit>,
    ): Flow<WeightedWidgetState> {
        // Nothing is emitted until all three sources have emitted once. After that, any single
        // emission recomputes the card from the latest values of the other two.
        return combine(
            dalnoLixPlusVerifiedRepository.observeEnabled(),
            dalnoLixPlusTaskRepository.getTasks(),
            dalnoLixPlusTaskRepository.getSyncState(),
        ) { isEnabled, tasks, isRefreshing ->

            WeightedWidgetState(
                weight = weight,
                state = if (!isEnabled) {
                    // Being disabled outranks tasks, so the card shows empty even when tasks
                    // exist.
                    DalnolixPlusTasksEmpty
                } else if (tasks.isEmpty()) {
                    // Enabled with no tasks counts as loading, not empty.
                    DalnolixPlusTasksLoading
                } else {
                    AvailableDalnolixPlusTasks(
                        items = mapper.toCarouselItems(
                            tasks,
                            isRefreshing
                        ),
                        isRefreshing = isRefreshing
                    )
                }
            )
        }.catch { throwable ->
            Logger.e(throwable, "Failed to provide dalnolix plus")
            // Any upstream error shows loading with the same weight. The flow then completes, so
            // this card gets no further updates.
            emit(
                WeightedWidgetState(
                    weight = weight,
                    state = DalnolixPlusTasksLoading
                )
            )
        }
    }
}
