/*
 * Holds the home screen's current get-started task and turns it into UI state by pairing it with
 * the loading flags of three use cases. Callers push a new task or event through sendAction, which
 * replaces the held value. The combined flow then rebuilds the button state for the three task
 * kinds it handles and passes any other value through unchanged. It starts collecting eagerly in
 * the given scope, and its first value is the held one, Dismissed.
 */
package com.dalnolix.home.presentation

import com.dalnolix.home.presentation.GetStartedUiEvent.GetStartedTask
import com.dalnolix.nickname.domain.NicknameUpdater
import com.dalnolix.nickname.presentation.NicknameUiStateMapper
import com.dalnolix.plus.domain.TaskPageRefresher
import com.dalnolix.plus.domain.TaskRefresher
import com.dalnolix.plus.presentation.dismiss.DismissActionFactory
import com.dalnolix.plus.presentation.rate.RateActionFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/**
 * The held value has the same type as the UI state; for the three mapped task kinds, only its
 * buttonState differs after mapping.
 */
private typealias HomeStateHolderViewState = GetStartedUiEvent

class HomeStateHolder(
    updateNicknameUseCase: NicknameUpdater,
    dismissDalnoLixPlusTaskUseCase: TaskRefresher,
    submitRateDalnoLixPlusTaskUseCase: TaskPageRefresher,
    submitRateButtonStateMapper: RateActionFactory,
    dismissButtonStateMapper: DismissActionFactory,
    nicknameButtonStateMapper: NicknameUiStateMapper,
    coroutineScope: CoroutineScope,
) {
    /**
     * Starts as Dismissed, which falls to the else branch and so reaches uiState unmapped.
     */
    private val mutableState = MutableStateFlow<HomeStateHolderViewState>(GetStartedUiEvent.Dismissed)

    // Each task's button state follows the loading state of the matching use case.
    val uiState: StateFlow<GetStartedUiEvent> = combine(
        mutableState,
        dismissDalnoLixPlusTaskUseCase.loadingState,
        submitRateDalnoLixPlusTaskUseCase.loadingState,
        updateNicknameUseCase.busy,
    ) { stateHolderState, dismissButtonLoading, submitRateButtonLoading, nicknameButtonLoading ->
        when (stateHolderState) {
            is GetStartedTask.DismissDalnoLixPlusTask -> stateHolderState.copy(
                buttonState = dismissButtonStateMapper.create(
                    dismissButtonLoading,
                )
            )

            is GetStartedTask.RateDalnoLixPlusTask -> stateHolderState.copy(
                buttonState = submitRateButtonStateMapper.create(
                    stateHolderState.ratingValue,
                    submitRateButtonLoading,
                )
            )

            is GetStartedTask.UpdateNickname -> stateHolderState.copy(
                buttonState = nicknameButtonStateMapper.toUiState(
                    isLoading = nicknameButtonLoading,
                    nickname = stateHolderState.nickname,
                )
            )

            else -> stateHolderState
        }

    }.stateIn(coroutineScope, SharingStarted.Eagerly, mutableState.value)

    /**
     * For the three task kinds, any buttonState carried by the action is overwritten by the mapped
     * one; sending a value equal to the current one produces no new uiState, because a StateFlow
     * ignores equal values.
     */
    suspend fun sendAction(action: GetStartedUiEvent) {
        mutableState.emit(action)
    }
}
