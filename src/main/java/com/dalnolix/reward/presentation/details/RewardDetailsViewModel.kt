/*
 * Drives the reward details screen: the reward id from saved state selects a details stream, and
 * user actions push lottery results, form states, loading flags and navigation targets into
 * mutable state flows. These are merged into a button state and a message state, and then, with
 * details and the loading flag, into one uiState that starts collecting at creation. Navigation
 * targets are exposed as a state flow that holds the last target until resetNavigation sets it
 * back to null.
 */
package com.dalnolix.reward.presentation.details

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import com.dalnolix.AppStrings
import com.dalnolix.app.ButtonLabel
import com.dalnolix.app.ButtonState
import com.dalnolix.app.ScreenState
import com.dalnolix.reward.RewardResult
import com.dalnolix.reward.domain.RedeemRewardUseCase
import com.dalnolix.reward.domain.RewardFormUseCase
import com.dalnolix.reward.presentation.RewardDetailsDirections
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber

class RewardDetailsViewModel(
    savedStateHandle: SavedStateHandle,
    getRewardDetailsUseCase: RewardDetailsFetcher,
    private val fetchFormUseCase: RewardFormUseCase,
    private val redeemFormButtonStateMapper: RewardDetailsViewFactory,
    private val redeemLotteryUseCase: RedeemRewardUseCase,
    private val rewardTypeToDestinationMapper: RewardTypeToDestinationMapper
) : ViewModel() {

    /**
     * Read once at construction; if the saved state has no rewardId entry, checkNotNull throws and
     * the ViewModel is not created.
     */
    private val rewardId: String = checkNotNull(savedStateHandle["rewardId"])

    private val detailsFlow = getRewardDetailsUseCase.observeDetails(rewardId)

    private val lotteryResultFlow = MutableStateFlow<RewardResult?>(null)

    private val formStateFlow = MutableStateFlow<RewardFormUseCase.FormState?>(null)

    /**
     * combine emits only after each source has a value; the two mutable flows start at null, so
     * the first button state waits for the first details value.
     */
    private val buttonStateFlow: Flow<ButtonState> =
        combine(detailsFlow, lotteryResultFlow, formStateFlow) { details, lottery, form ->
            redeemFormButtonStateMapper.createRewardView(details.isAvailable, lottery, form)
        }

    private val navigationEventsFlow = MutableStateFlow<NavDirections?>(null)
    val navigationEvents: StateFlow<NavDirections?> = navigationEventsFlow.asStateFlow()

    private val isLoadingFlow = MutableStateFlow(false)

    /**
     * A lottery error takes precedence: if the lottery result is an Error and the form is a
     * Failure at the same time, only the lottery message is shown.
     */
    private val uiStateFlow: Flow<ScreenState> =
        combine(lotteryResultFlow, formStateFlow) { lottery, form ->
            when {
                lottery is RewardResult.Error ->
                    ScreenState.Message.Error(ButtonLabel.ErrorMessageText(lottery.message))
                form is RewardFormUseCase.FormState.Failure ->
                    ScreenState.Message.Error(ButtonLabel.ErrorMessageResource(AppStrings.formErrorMessage))
                else -> ScreenState.Idle
            }
        }

    /**
     * Eagerly starts collecting when the ViewModel is created, so IdleState is shown until the
     * first details value arrives.
     */
    val uiState: StateFlow<RewardDetailsState> =
        combine(
            buttonStateFlow,
            detailsFlow,
            uiStateFlow,
            isLoadingFlow
        ) { buttonState, details, uiState, isLoading ->
            RewardDetailsState.SuccessState(details, buttonState, uiState, isLoading)
        }
            .catch<RewardDetailsState> { e ->
                Timber.e(e, "Failed to provide ui state")
                // After an upstream failure this flow completes, so uiState stays ErrorState for
                // the rest of the ViewModel's life.
                emit(RewardDetailsState.ErrorState)
            }
            .stateIn(
                viewModelScope,
                SharingStarted.Eagerly,
                initialValue = RewardDetailsState.IdleState
            )

    /**
     * Each call launches a new collection of the redeem stream; every result replaces the stored
     * lottery result, and a Success also sets the congrats destination.
     */
    fun startObserving() = viewModelScope.launch {
        isLoadingFlow.emit(false)
        redeemLotteryUseCase.redeem(rewardId)
            .onEach { result ->
                lotteryResultFlow.emit(result)
                if (result is RewardResult.Success) {
                    navigationEventsFlow.emit(
                        RewardDetailsDirections.toCongrats(rewardId)
                    )
                }
            }
            .collect()
    }

    fun onTypeSelected(type: String) = viewModelScope.launch {
        // Lottery tickets only raise the flag; redemption starts from startObserving()
        if (type == "lotteryTicket") {
            isLoadingFlow.emit(true)
        } else {
            // Each form state replaces the stored one, so a Failure shows the form error message
            // until clearState; a Success sets the destination chosen for this type.
            fetchFormUseCase.fetchForm(rewardId, type)
                .onEach { result ->
                    formStateFlow.emit(result)
                    if (result is RewardFormUseCase.FormState.Success) {
                        navigationEventsFlow.emit(
                            rewardTypeToDestinationMapper.toDestination(type, rewardId)
                        )
                    }
                }
                .collect()
        }
    }

    /**
     * Setting both to null returns the message state to Idle and lets the button state be rebuilt
     * from details alone.
     */
    fun clearState() = viewModelScope.launch {
        lotteryResultFlow.emit(null)
        formStateFlow.emit(null)
    }

    fun resetLoading() = viewModelScope.launch { isLoadingFlow.emit(false) }

    /**
     * A StateFlow ignores a value equal to the current one, so clearing to null lets the same
     * destination be delivered again later.
     */
    fun resetNavigation() = viewModelScope.launch { navigationEventsFlow.emit(null) }
}
