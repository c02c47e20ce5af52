package com.dalnolix.home.data.widgets.widgetProviders.chat

import com.dalnolix.chat.data.ChatViewModel
import com.dalnolix.features.FeaturesRepository
import com.dalnolix.features.FeaturesResponse
import com.dalnolix.home.data.widgets.widgetProviders.WidgetDataProvider
import com.dalnolix.home.data.widgets.widgetProviders.WidgetProvider
import com.dalnolix.home.data.widgets.widgetStateProviders.WeightedWidgetState
import com.dalnolix.home.data.widgets.widgetStateProviders.WidgetStateProvider
import com.dalnolix.home.presentation.HomeCard
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/**
 * A [WidgetProvider] responsible for creating the Chat widget data source.
 *
 * This class acts as a factory, providing a flow that emits a [ChatWidgetSource]
 * if the chat feature is enabled, or null otherwise. It combines data from
 * the [ChatViewModel] and a [WidgetStateProvider] to construct the final
 * state of the chat widget.
 *
 * @property weightConfigurationProvider A provider for the widget's weight.
 * @property chatRepository The view model for fetching chat data and state.
 * @param featuresRepository The repository to check if the chat feature is active.
 */
class ChatWidgetProvider(
    val weightConfigurationProvider: WidgetStateProvider,
    private val chatRepository: ChatViewModel,
    featuresRepository: FeaturesRepository
) : WidgetProvider {

    /**
     * A flow that emits a [WidgetDataProvider] for the chat widget.
     *
     * It observes the features flow and emits a [ChatWidgetSource] when the
     * `chat` feature is non-null, indicating it is enabled.
     */
    private val chatFlow: Flow<WidgetDataProvider?> = ChatStateFlow(featuresRepository.featuresFlow, this)

    /**
     * The same flow instance is returned on every access, but it is cold. Each collector
     * subscribes to featuresFlow separately.
     */
    override val widgetProvider: Flow<WidgetDataProvider?> get() = chatFlow

    /**
     * A flow that transforms the features state into a [WidgetDataProvider].
     *
     * It collects features and, if the chat feature exists, emits a new
     * [ChatWidgetSource] instance. Otherwise, it emits null.
     *
     * @property source The source flow of feature responses.
     * @property provider The parent [ChatWidgetProvider] to access its dependencies.
     */
    class ChatStateFlow(
        private val source: Flow<FeaturesResponse.Features>,
        private val provider: ChatWidgetProvider
    ) : Flow<WidgetDataProvider?> {
        override suspend fun collect(collector: FlowCollector<WidgetDataProvider?>) {
            // The provider reference lets the mapper reach chatRepository and createChatSource,
            // which are private to the outer class.
            source.collect(ChatFeatureMapper(collector, provider))
        }

        /**
         * A [FlowCollector] that receives feature updates and forwards a
         * [WidgetDataProvider] to the downstream collector.
         *
         * @property collector The downstream collector for the widget provider.
         * @property provider The parent [ChatWidgetProvider].
         */
        private class ChatFeatureMapper(
            private val collector: FlowCollector<WidgetDataProvider?>,
            private val provider: ChatWidgetProvider
        ) : FlowCollector<FeaturesResponse.Features> {
            /**
             * This runs once per features emission and emits exactly one value each time, either a
             * source or null.
             */
            override suspend fun emit(value: FeaturesResponse.Features) {
                // Emits a source only if the chat feature object is not null.
                val chatSource = value.chat?.let {
                    // A new ChatWidgetSource is built on every features emission, even when chat
                    // was already enabled. Downstream therefore receives a new object with its own
                    // widgetData flow.
                    provider.createChatSource {
                        // The refresh call is only captured here. It runs when the source's
                        // refresh() is called, not when the source is built.
                        provider.chatRepository.refresh()
                    }
                }
                // A null is still emitted when chat is absent. This fills this provider's slot in
                // the combined flow so the other widgets are not held back, and the null is later
                // filtered out.
                collector.emit(chatSource)
            }
        }
    }

    /**
     * Creates a [ChatWidgetSource], providing the refresh action to be performed.
     *
     * @param refreshAction A suspending lambda that, when called, triggers a
     * refresh of the underlying chat data.
     * @return A new instance of [ChatWidgetSource].
     */
    private fun createChatSource(refreshAction: suspend () -> Unit): ChatWidgetSource {
        return ChatWidgetSource(refreshAction, this)
    }

    /**
     * A [WidgetDataProvider] that supplies the data for the Chat widget. It builds the chat widget's state by
     * combining data from the [ChatViewModel] with the weight configuration.
     *
     * @param provider The parent [ChatWidgetProvider].
     * @property refreshAction A suspending lambda to trigger a data refresh.
     */
    class ChatWidgetSource(
        private val refreshAction: suspend () -> Unit,
        provider: ChatWidgetProvider
    ) : WidgetDataProvider {

        /**
         * A [Flow] that emits the complete [WeightedWidgetState] for the chat widget.
         * It combines chat summary state and weight configuration.
         */
        private val chatFlow = combine(
            provider.chatRepository.observeState(),
            provider.weightConfigurationProvider.defaultState
        ) { chatSummaryState, weight ->
            val chatState = chatSummaryState.items.let {
                // An empty item list still yields a card, EmptyChat, which carries only the
                // loading flag. Refreshed time and type are used only when items exist.
                if (it.isEmpty()) HomeCard.ChatCard.Empty(chatSummaryState.isLoading)
                else HomeCard.ChatCard.Available(
                    it,
                    chatSummaryState.refreshed,
                    chatSummaryState.type,
                    chatSummaryState.isLoading
                )
            }

            // This is emitted whenever either the chat state or the weight changes, but only after
            // both have emitted once.
            WeightedWidgetState(weight, chatState)
        }

        /**
         * Every collector of widgetData starts its own observeState and weight subscriptions.
         */
        override val widgetData get() = chatFlow

        override suspend fun refresh() {
            return refreshAction()
        }
    }
}
