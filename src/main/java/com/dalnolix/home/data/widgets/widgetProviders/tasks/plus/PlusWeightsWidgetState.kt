/*
 * Builds the DalnoLix Plus weights widget provider from a chain of hand-written flows. The
 * features flow is narrowed to its dalnolixPlus entry, and each entry becomes either a
 * PlusWeightsTask or null. A PlusWeightsTask builds its widget data by following
 * weightConfigurationProvider's weight and switching to widgetStateProvider.getState for the
 * latest weight. Its refresh syncs settings and then tasks. The chain is cold, so nothing runs
 * until widgetProvider is collected.
 */
package com.dalnolix.home.data.widgets.widgetProviders.tasks.plus

import com.dalnolix.features.FeaturesRepository
import com.dalnolix.features.FeaturesResponse
import com.dalnolix.features.DalnolixPlus
import com.dalnolix.home.data.widgets.widgetProviders.WidgetDataProvider
import com.dalnolix.home.data.widgets.widgetProviders.WidgetProvider
import com.dalnolix.home.data.widgets.widgetStateProviders.WidgetStateProvider
import com.dalnolix.home.data.widgets.widgetStateProviders.DalnoLixPlusWidgetStateProvider
import com.dalnolix.plus.data.DalnoLixPlusRepository2
import com.dalnolix.plus.data.DalnoLixPlusSettingsRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

class PlusWeightsWidgetState(
    val weightConfigurationProvider: WidgetStateProvider,
    featuresRepository: FeaturesRepository,
    dalnoLixPlusVerifiedRepository: DalnoLixPlusSettingsRepository,
    dalnoLixPlusTaskRepository: DalnoLixPlusRepository2,
    widgetStateProvider: DalnoLixPlusWidgetStateProvider
) : WidgetProvider {

    /**
     * Passing this here reaches weightConfigurationProvider, a constructor property that is
     * already assigned before this initializer runs.
     */
    override val widgetProvider: Flow<WidgetDataProvider?> =
        PlusStateFlow(
            PlusFeaturesFlow(featuresRepository.featuresFlow),
            this,
            widgetStateProvider,
            dalnoLixPlusVerifiedRepository,
            dalnoLixPlusTaskRepository
        )

    private class PlusFeaturesFlow(private val upstream: Flow<FeaturesResponse.Features>) :
        Flow<DalnolixPlus?> {
        // Wraps the downstream collector so that every features emission is mapped one to one,
        // with no filtering of repeated values.
        override suspend fun collect(collector: FlowCollector<DalnolixPlus?>) {
            return upstream.collect(PlusFeaturesCollector(collector))
        }

        private class PlusFeaturesCollector(private val downstream: FlowCollector<DalnolixPlus?>) :
            FlowCollector<FeaturesResponse.Features> {
            override suspend fun emit(value: FeaturesResponse.Features) {
                // Features without a dalnolixPlus entry become null, which the state collector turns
                // into a null provider.
                return downstream.emit(value.dalnolixPlus)
            }
        }
    }

    private class PlusStateFlow(
        private val upstream: Flow<DalnolixPlus?>,
        private val weightsWidgetState: PlusWeightsWidgetState,
        private val widgetStateProvider: DalnoLixPlusWidgetStateProvider,
        private val verifiedRepository: DalnoLixPlusSettingsRepository,
        private val taskRepository: DalnoLixPlusRepository2
    ) : Flow<WidgetDataProvider?> {

        /**
         * Each collect creates a fresh collector, so separate subscribers each get their own
         * upstream subscription.
         */
        override suspend fun collect(collector: FlowCollector<WidgetDataProvider?>) {
            return upstream.collect(
                PlusStateCollector(
                    collector,

                    weightsWidgetState,
                    widgetStateProvider,
                    verifiedRepository,
                    taskRepository
                )
            )
        }

        // Offers a task provider only while the DalnoLix Plus feature config is present.
        private class PlusStateCollector(
            private val downstream: FlowCollector<WidgetDataProvider?>,
            private val weightsWidgetState: PlusWeightsWidgetState,
            private val widgetStateProvider: DalnoLixPlusWidgetStateProvider,
            private val verifiedRepository: DalnoLixPlusSettingsRepository,
            private val taskRepository: DalnoLixPlusRepository2
        ) :
            FlowCollector<DalnolixPlus?> {

            /**
             * Every non-null emission builds a new PlusWeightsTask, even when the previous one was
             * also non-null, so downstream sees a new provider each time the features flow emits.
             */
            override suspend fun emit(value: DalnolixPlus?) {
                return downstream.emit(
                    when {
                        value != null -> PlusWeightsTask(
                            weightsWidgetState,
                            widgetStateProvider,
                            verifiedRepository,
                            taskRepository
                        )

                        else -> null
                    }
                )
            }
        }
    }

    /**
     * weightsWidgetState and widgetStateProvider are not stored, because they are used only while
     * widgetData is initialised.
     */
    private class PlusWeightsTask(
        weightsWidgetState: PlusWeightsWidgetState,
        widgetStateProvider: DalnoLixPlusWidgetStateProvider,
        private val verifiedRepository: DalnoLixPlusSettingsRepository,
        private val taskRepository: DalnoLixPlusRepository2
    ) : WidgetDataProvider {

        /**
         * transformLatest cancels the previous getState collection when a new weight arrives. For
         * example, if the weight goes from 3 to 5, states for 3 stop and only states for 5 are
         * emitted from then on.
         */
        @OptIn(ExperimentalCoroutinesApi::class)
        override val widgetData =
            weightsWidgetState.weightConfigurationProvider.defaultState.transformLatest { weight ->
                emitAll(widgetStateProvider.getState(weight))
            }

        /**
         * The settings sync runs before the task sync. If syncEnabled throws, syncAllTasks is
         * never reached.
         */
        override suspend fun refresh() {
            verifiedRepository.syncEnabled()
            taskRepository.syncAllTasks()
        }
    }
}
