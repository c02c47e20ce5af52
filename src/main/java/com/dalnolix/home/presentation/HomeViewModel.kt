/*
 * Home screen ViewModel that merges widget states, the rate-app prompt, user points and a
 * refreshing flag into one HomeState, and forwards user actions to the injected use cases and
 * state holders. On creation it starts push registration and a home refresh side by side, then
 * collects the combined flow for the ViewModel's lifetime. It emits a Success state once every
 * source has emitted, and again on each later change. A second collector drives
 * GetStartedPresenter's step observation, whose navigation events reach the UI through the shared
 * event flow. Every action launches in viewModelScope, so each call returns at once and its work
 * finishes asynchronously.
 */
package com.dalnolix.home.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnolix.home.HomeRefresher
import com.dalnolix.home.data.widgets.widgetStateProviders.WidgetStatesFlow
import com.dalnolix.home.domain.ChatStepCompleter
import com.dalnolix.home.domain.ChatStepUpdater
import com.dalnolix.home.domain.GetStartedPointsUseCase
import com.dalnolix.home.domain.PointsProgressMapper
import com.dalnolix.home.domain.getstarted.GetStartedStepsManager
import com.dalnolix.notifications.PushSubscriptionRegistrar
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class HomeViewModel(
    private val bottomSheetUiStateProvider: HomeStateHolder,
    private val notificationUiStateProvider: ItemSetStore,
    private val widgetStateListProvider: WidgetStatesFlow,
    private val homeScreenRefresher: HomeRefresher,
    private val pushTokenUpdater: PushSubscriptionRegistrar,
    private val rateAppPromptRepository: RateAppPromptManager,
    private val getUserPoints: PointsProgressMapper,
    private val loadMoreChatItemsUseCase: ChatStepCompleter,
    private val setChatTypeUseCase: ChatStepUpdater,
    private val claimPointsUseCase: GetStartedPointsUseCase,
    private val getStartedStepMediator: GetStartedStepsManager,
) : ViewModel() {

    /**
     * Stays Idle until all four combined sources have produced at least one value.
     */
    private val uiStateFlow = MutableStateFlow<HomeState>(HomeState.Idle)
    /**
     * Feeds the isRefreshing field of Success and is written only by toggleRatePrompt.
     */
    private val ratePromptVisibleFlow = MutableStateFlow(false)

    /**
     * Read and written only from coroutines launched by refreshOnResume.
     */
    private var isInitialLoad = true

    /**
     * Has no replay or buffer. With no collector, an emitted event is dropped. With collectors,
     * emit suspends until each one has received the event.
     */
    private val eventChannel = MutableSharedFlow<NavigationEvent>()
    /**
     * The presenter gets eventChannel::emit as its event sink, so its events go out through
     * eventsFlow.
     */
    private val combinedStateFlow = GetStartedPresenter(
        notificationStore = notificationUiStateProvider,
        homeStateHolder = bottomSheetUiStateProvider,
        stepsManager = getStartedStepMediator,
        onEvent = eventChannel::emit,
    )

    private val uiStateFlowView = uiStateFlow.asStateFlow()
    private val bottomSheetStateFlow = bottomSheetUiStateProvider.uiState
    private val notificationStateFlow = notificationUiStateProvider.items
    private val eventsFlow: SharedFlow<NavigationEvent> = eventChannel

    init {
        viewModelScope.launch {
            // Both calls run as child coroutines, so the combine below starts collecting without
            // waiting for registration or the refresh to finish.
            launch { pushTokenUpdater.registerIfLoggedIn() }
            launch { homeScreenRefresher.refresh() }

            // distinctUntilChanged skips a widget list equal to the previous one, so it adds no
            // emission of its own. Changes in the other three sources still rebuild the state.
            combine(
                widgetStateListProvider.states.distinctUntilChanged(),
                rateAppPromptRepository.observeRateAppPrompt(),
                getUserPoints.createProgressFlow(),
                ratePromptVisibleFlow,
            ) { widgetStates, ratePrompt, points, ratePromptVisible ->
                    uiStateFlow.emit(
                        HomeState.Success(
                            userPointsState = points,
                            homeScreenData = HomeScreenData(widgetStates),
                            rateAppPrompt = ratePrompt,
                            isRefreshing = ratePromptVisible,
                        ),
                    )
                }.collect()
        }

        viewModelScope.launch {
            // observeSteps is collected only for its side effects, and this coroutine lives as
            // long as viewModelScope.
            combinedStateFlow.observeSteps()
                .collect()
        }
    }

    fun setChatType(chatType: HomeCard.ChatCard.Available.Type) {
        viewModelScope.launch {
            setChatTypeUseCase(chatType)
        }
    }

    fun claimPoints() {
        viewModelScope.launch { claimPointsUseCase.claimPoints() }
    }

    // Public Accessors

    fun getBottomSheetState() = bottomSheetStateFlow

    fun getNotificationState() = notificationStateFlow

    fun getUiState() = uiStateFlowView

    fun completeGetStartedStep(id: String) {
        viewModelScope.launch {
            getStartedStepMediator.loadStep(id)
        }
    }

    fun getEvents() = eventsFlow

    fun loadMoreChatItems() {
        viewModelScope.launch {
            loadMoreChatItemsUseCase()
        }
    }

    // Event Actions

    fun refreshHome() {
        viewModelScope.launch {
            // The Dismissed action is sent first, so the bottom sheet state is updated before the
            // refresh begins.
            bottomSheetUiStateProvider.sendAction(GetStartedUiEvent.Dismissed)
            homeScreenRefresher.refresh()
        }
    }

    fun updateNotificationState(notificationUiState: NotificationUiState) {
        viewModelScope.launch {
            notificationUiStateProvider.removeItem(notificationUiState)
        }
    }

    fun startTask(taskId: String) {
        viewModelScope.launch {
            bottomSheetUiStateProvider.sendAction(
                GetStartedUiEvent.GetStartedTask.RateDalnoLixPlusTask(taskId),
            )
        }
    }

    fun toggleRatePrompt() {
        viewModelScope.launch {
            // isRefreshing is true only while refresh() runs; when it returns, the flag drops
            // back to false and combine emits again.
            ratePromptVisibleFlow.emit(true)
            homeScreenRefresher.refresh()
            ratePromptVisibleFlow.emit(false)
        }
    }

    fun rateApp() {
        viewModelScope.launch {
            rateAppPromptRepository.resetRatePrompt()
        }
    }

    fun removeTask(taskId: String) {
        viewModelScope.launch {
            bottomSheetUiStateProvider.sendAction(
                GetStartedUiEvent.GetStartedTask.DismissDalnoLixPlusTask(taskId),
            )
        }
    }

    fun setNickname(nickname: String) {
        viewModelScope.launch {
            // The 15-character limit travels inside the event, together with the nickname.
            bottomSheetUiStateProvider.sendAction(
                GetStartedUiEvent.GetStartedTask.UpdateNickname(nickname = nickname, maxLength = 15),
            )
        }
    }

    fun refreshOnResume() {
        viewModelScope.launch {
            // The first resume is skipped because init already refreshes the home screen.
            if (!isInitialLoad) {
                homeScreenRefresher.refresh()
            } else {
                // For example, init refreshes once. The first resume only clears the flag, and
                // every later resume calls refresh.
                isInitialLoad = false
            }
        }
    }
}
