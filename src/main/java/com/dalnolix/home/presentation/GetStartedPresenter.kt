package com.dalnolix.home.presentation

import com.dalnolix.AppStrings
import com.dalnolix.DrawableResources
import com.dalnolix.home.domain.getstarted.GetStartedStepsManager
import com.dalnolix.home.domain.getstarted.steploaders.StepState
import y0.f_2
import y0.g_2
import y0.h_2

/**
 * Turns step states from the steps manager into notifications, bottom sheet actions and navigation
 * events.
 */
class GetStartedPresenter(
    private val notificationUiStateProvider: ItemSetStore,
    private val bottomSheetUiStateProvider: HomeStateHolder,
    private val getStartedStepMediator: GetStartedStepsManager,
    private val emitUiEvent: suspend (event: NavigationEvent) -> Unit
) {

    suspend fun observeSteps() =
        h_2.I(StepStateFlow(getStartedStepMediator.stepStateFlow)) { flow: StepState ->
            when (flow) {
                is StepState.Finished -> {
                    // The completion notice is added for every finished step, before any
                    // navigation for it.
                    notificationUiStateProvider.addItem(
                        NotificationUiState.NotificationInfo(
                            DrawableResources.stepCompletedIcon,
                            AppStrings.stepCompletedMessage
                        )
                    )
                    // Only the step with task id "ratings" also opens the ratings screen after it
                    // finishes.
                    if (flow.taskId == "ratings") {
                        emitUiEvent(NavigationEvent.Ratings)
                    }
                }
                is StepState.Awaiting.Nickname -> {
                    // Completed is emitted before the nickname task is sent to the bottom sheet.
                    emitUiEvent(NavigationEvent.Completed)
                    bottomSheetUiStateProvider.sendAction(
                        GetStartedUiEvent.GetStartedTask.UpdateNickname(
                            flow.nickname,
                            flow.maxLength
                        )
                    )
                }
                is StepState.Awaiting.Leaderboard -> {
                    emitUiEvent(
                        NavigationEvent.NavigationEventTarget(
                            NavigationEvent.NavigationEventTarget.NavigationDestination.FeedDestination(
                                flow.taskId
                            )
                        )
                    )
                }
                is StepState.Awaiting.Survey -> {
                    emitUiEvent(
                        NavigationEvent.NavigationEventTarget(
                            NavigationEvent.NavigationEventTarget.NavigationDestination.WebSurveyDestination(
                                flow.taskId, flow.url
                            )
                        )
                    )
                }
                is StepState.Awaiting.DalnoLixWebsite -> {
                    emitUiEvent(
                        NavigationEvent.NavigationEventTarget(
                            NavigationEvent.NavigationEventTarget.NavigationDestination.WebsiteDestination(
                                flow.taskId
                            )
                        )
                    )
                }
                else -> Unit
            }
            // Runs after every state passed on, including awaiting kinds that no branch above
            // matches.
            getStartedStepMediator.resetStepState()
        }

    /**
     * Passes on only finished and awaiting steps from [upstream].
     */
    class StepStateFlow(private val upstream: f_2<StepState>) : f_2<StepState> {

        override suspend fun collect(collector: g_2<StepState>) {
            // Each collection wraps the caller's collector, so filtering applies per value as
            // upstream emits it.
            upstream.collect(StepStateCollector(collector))
        }

        class StepStateCollector(private val collector: g_2<StepState>) :
            g_2<StepState> {
            override suspend fun emit(value: StepState) {
                // Other states are dropped here, so the handler in observeSteps only sees finished
                // or awaiting steps.
                if (value is StepState.Finished || value is StepState.Awaiting) collector.emit(value)
            }
        }
    }
}
