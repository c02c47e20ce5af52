/*
 * Turns get-started step states from the steps manager into notifications, navigation events and
 * bottom-sheet actions. observeSteps wraps the manager's state flow in StepStateFlow, which lets
 * only Finished and Loaded states through, and then handles each of them in onEach. After any
 * state is handled, resetStepState is called on the manager. The returned flow is cold, so nothing
 * is handled until a caller collects it.
 */
package com.dalnolix.home.presentation

import com.dalnolix.AppStrings
import com.dalnolix.DrawableResources
import com.dalnolix.home.domain.getstarted.GetStartedStepsManager
import com.dalnolix.home.domain.getstarted.steploaders.StepState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.onEach

/**
 * onEvent suspends, so each state's navigation must return before the rest of its branch and the
 * reset run.
 */
class GetStartedPresenter(
    private val notificationStore: ItemSetStore,
    private val homeStateHolder: HomeStateHolder,
    private val stepsManager: GetStartedStepsManager,
    private val onEvent: suspend (event: NavigationEvent) -> Unit
) {

    suspend fun observeSteps() =
        StepStateFlow(stepsManager.getStepStateFlow()).onEach { flow: StepState ->
            when (flow) {
                is StepState.Finished -> {
                    // Every finished step adds the same completion notification, whatever its task
                    // id.
                    notificationStore.addItem(
                        NotificationUiState.NotificationInfo(
                            DrawableResources.stepCompletedIcon,
                            AppStrings.stepCompletedMessage
                        )
                    )
                    // Only the "ratings" task also navigates to the feed, after its notification
                    // has been added.
                    if (flow.taskId == "ratings") {
                        onEvent(NavigationEvent.FeedNavigation)
                    }
                }
                is StepState.Loaded.Nickname -> {
                    // NicknameNavigation is emitted before the nickname task is sent to the bottom sheet.
                    onEvent(NavigationEvent.NicknameNavigation)
                    homeStateHolder.sendAction(
                        GetStartedUiEvent.GetStartedTask.UpdateNickname(
                            flow.nickname,
                            flow.maxLength
                        )
                    )
                }
                is StepState.Loaded.Rating -> {
                    // A loaded rating step opens the feed destination for that step's surveyUuid.
                    onEvent(
                        NavigationEvent.NavigationEventTarget(
                            NavigationEvent.NavigationEventTarget.NavigationDestination.FeedDestination(
                                flow.surveyUuid
                            )
                        )
                    )
                }
                is StepState.Loaded.WelcomePaidSurvey -> {
                    // A paid welcome survey opens its url in the web survey destination with
                    // welcome set to true.
                    onEvent(
                        NavigationEvent.NavigationEventTarget(
                            NavigationEvent.NavigationEventTarget.NavigationDestination.WebSurveyDestination(
                                flow.url, welcome = true
                            )
                        )
                    )
                }
                is StepState.Loaded.WhatsMatterChat -> {
                    onEvent(
                        NavigationEvent.NavigationEventTarget(
                            NavigationEvent.NavigationEventTarget.NavigationDestination.WebsiteDestination(
                                flow.url
                            )
                        )
                    )
                }
                else -> Unit
            }
            // Runs after every state passed on.
            stepsManager.resetStepState()
        }

    /**
     * Passes on only finished and loaded steps from [upstream].
     */
    class StepStateFlow(private val upstream: Flow<StepState>) : Flow<StepState> {

        /**
         * Each collect starts a new collection of upstream, with the downstream collector wrapped
         * so that every value is filtered as it arrives.
         */
        override suspend fun collect(collector: FlowCollector<StepState>) {
            upstream.collect(StepStateCollector(collector))
        }

        class StepStateCollector(private val collector: FlowCollector<StepState>) :
            FlowCollector<StepState> {
            /**
             * The Loaded check matches every subtype, including any that observeSteps sends to its
             * else branch, where only the reset runs.
             */
            override suspend fun emit(value: StepState) {
                // Other states are dropped here, so the handler in observeSteps only sees finished
                // or loaded steps.
                if (value is StepState.Finished || value is StepState.Loaded) collector.emit(value)
            }
        }
    }
}
