/*
 * Turns a stream of get-started results into a weighted points card for the home screen. Each
 * result first goes through handleStepState for side effects: it restarts the countdown, updates
 * the cached step list and posts a notification when more steps are completed. Then
 * processStepState maps the result to a card. Error and Empty give the fixed GetStarted card.
 * Success gives a live card combined from the remaining seconds, the claim state, the loading step
 * id and the caller's source flow. cachedSteps is state shared by handleStepState and the two
 * step-count helpers.
 */
package com.dalnolix.home.data.widgets.widgetStateProviders.getstarted

import com.dalnolix.AppStrings
import com.dalnolix.DrawableResources
import com.dalnolix.getstarted.data.GetStartedResponse
import com.dalnolix.getstarted.data.GetStartedResult
import com.dalnolix.home.data.widgets.widgetStateProviders.WeightedWidgetState
import com.dalnolix.home.data.widgets.widgetStateProviders.WidgetStateQuery
import com.dalnolix.home.data.widgets.widgetStateProviders.getstarted.mappers.GetStartedMapper
import com.dalnolix.home.domain.GetStartedPointsUseCase
import com.dalnolix.home.domain.PointsFlowSource
import com.dalnolix.home.domain.getstarted.GetStartedStepsManager
import com.dalnolix.home.domain.getstarted.steploaders.StepState
import com.dalnolix.home.presentation.HomeCard
import com.dalnolix.home.presentation.ItemSetStore
import com.dalnolix.home.presentation.NotificationUiState
import com.dalnolix.user.domain.RefreshPointsUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull

class GetStartedWidgetStateProvider(
    private val getGetStartedUseCase: PointsFlowSource,
    private val claimPointsUseCase: GetStartedPointsUseCase,
    private val homeNotificationUiStateProvider: ItemSetStore,
    private val pointsRefresher: RefreshPointsUseCase,
    private val mapper: GetStartedMapper,
    private val timeLeftCounter: CountdownTimer,
    private val getStartedStepMediator: GetStartedStepsManager,
) : WidgetStateQuery {
    /**
     * Completed-step baseline for change detection; first assigned by the first Success, and only
     * read after that assignment.
     */
    private lateinit var cachedSteps: List<GetStartedResponse.Step>

    /**
     * distinctUntilChanged keeps an equal repeated result from re-running the side effects.
     * sourceState must be non-null once any Success arrives, because processStepState dereferences
     * it with !!.
     */
    override fun getState(weight: Int, param: Map<String, Int>?, sourceState: Flow<Boolean>?) =
        getGetStartedUseCase.getPointsFlow().distinctUntilChanged()
            .interceptFlowStateToHandleSteps()
            .processStepState(sourceFlowState = sourceState)
            .map {
                WeightedWidgetState(
                    weight = weight,
                    state = it
                )
            }

    private suspend fun handleStepState(stepState: GetStartedResult) {
        when (stepState) {
            is GetStartedResult.Success -> {
                // Runs on every Success, so each new response restarts the countdown from its own
                // timeLeft.
                timeLeftCounter.startCountdown(stepState.getStartedResponse.metadata.timeLeft)

                // Resets the baseline downward. For example, if the cache has 3 completed steps
                // and the response has 1, the cache becomes the response. Without this, later
                // completions would be compared against 3 and no notification would be posted.
                if (!::cachedSteps.isInitialized || hasProgressReset(stepState)) {
                    cachedSteps = stepState.getStartedResponse.steps
                }

                // Example: cached 2 completed, incoming 3, so a success notification is posted.
                // Storing the new steps keeps the same count from notifying again. Right after a
                // first load or a reset the counts are equal, so nothing is posted.
                if (hasMoreCompletedSteps(stepState)) {
                    cachedSteps = stepState.getStartedResponse.steps
                    val item = NotificationUiState.NotificationSuccess(
                        drawableResource = DrawableResources.successIcon,
                        message = AppStrings.stepCompletedMessage
                    )

                    homeNotificationUiStateProvider.addItem(item)
                }
            }

            else -> {
                // do nothing
            }
        }
    }

    /**
     * The side effects run before flatMapLatest in processStepState sees the result, so the cache
     * and countdown are already updated when the card is built.
     */
    private fun Flow<GetStartedResult>.interceptFlowStateToHandleSteps(): Flow<GetStartedResult> =
        this.onEach { state ->
            // we handle side effects in the intercept function and keep the mapping separate from this function
            handleStepState(state)
        }

    private fun Flow<GetStartedResult>.processStepState(
        sourceFlowState: Flow<Boolean>?
    ): Flow<HomeCard.PointsCard> =
        this.flatMapLatest { state ->
            when (state) {
                GetStartedResult.Error -> flowOf(HomeCard.PointsCard.GetStarted)

                is GetStartedResult.Success -> {
                    // combine emits only after all four flows have emitted at least once. Because
                    // of filterNotNull, the card waits for the countdown's first non-null value.
                    combine(
                        timeLeftCounter.getRemainingSeconds().filterNotNull(),
                        claimPointsUseCase.getState().onEach(createStepHandler()),
                        getStartedStepMediator
                            .getStepStateFlow()
                            .map {
                                // Emits the id of the step that is currently loading, passed to
                                // the mapper as confetti; any other step state gives null.
                                when (it) {
                                    is StepState.Loading -> it.id
                                    else -> null
                                }
                            },
                        sourceFlowState!!
                    ) { remainingSeconds, pointsClaimState, confetti, extraState ->
                        mapper.map(
                            state.getStartedResponse,
                            remainingSeconds,
                            pointsClaimState,
                            extraState,
                            confetti
                        )
                    }
                }

                GetStartedResult.Empty -> flowOf(HomeCard.PointsCard.GetStarted)
            }
        }

    private fun hasMoreCompletedSteps(success: GetStartedResult.Success): Boolean {
        val cachedCompletedStepCount = cachedSteps.filter { it.completed }.size
        val incomingCount = success.getStartedResponse.steps.filter { it.completed }.size

        return cachedCompletedStepCount < incomingCount
    }

    private fun hasProgressReset(success: GetStartedResult.Success): Boolean {
        // True only when the response has at most one completed step and the cache has more than
        // one. For example, 1 against 3 is true, while 0 against 1 is false.
        return success.getStartedResponse.steps.filter { it.completed }.size <= 1 && cachedSteps.filter { it.completed }.size > 1
    }

    /**
     * Runs for each claim state the use case emits while a Success card is active.
     */
    private fun createStepHandler(): suspend (value: GetStartedPointsUseCase.PointsClaimState) -> Unit =
        { value ->
            when (value) {
                GetStartedPointsUseCase.PointsClaimState.ClaimFailed -> {
                    val item =
                        NotificationUiState.NotificationInfo(
                            drawableResource = DrawableResources.infoIcon,
                            message = AppStrings.claimFailedMessage
                        )
                    homeNotificationUiStateProvider.addItem(item)
                    // Resets the use case after the failure notice is posted.
                    claimPointsUseCase.resetState()
                }

                GetStartedPointsUseCase.PointsClaimState.ClaimSuccess -> {
                    val item = NotificationUiState.NotificationSuccess(
                        drawableResource = DrawableResources.successIcon,
                        message = AppStrings.claimSuccessMessage
                    )
                    homeNotificationUiStateProvider.addItem(item)
                    claimPointsUseCase.resetState()
                    // After a successful claim, the notice is posted and the claim state reset,
                    // then the user's points are reloaded.
                    pointsRefresher.refreshPoints()
                }

                else -> {
                    // do nothing
                }
            }
        }
}
