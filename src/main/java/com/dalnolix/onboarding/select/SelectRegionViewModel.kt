/*
 * Builds the region-picker screen state by combining the regions list with the current selection
 * state, and turns a completed selection into a one-off signal. selectRegion feeds selection
 * states into regionsStateFlow, and the init block maps each pairing into a UiState. The events
 * flow fires only after a selection and a departure from the selectRegion destination have both
 * been signalled.
 */
package com.dalnolix.onboarding.select

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnolix.app.AlertState
import com.dalnolix.app.TextResource
import com.dalnolix.mobile.online.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch

class SelectRegionViewModel(
    private val selectRegionUseCase: SelectRegionUseCase,
    private val filterQueryUseCase: FilterQueryUseCase,
    private val getRegionsUiStateUseCase: GetRegionsUiStateUseCase
) : ViewModel() {

    private val selectionEvents = MutableSharedFlow<Unit>()
    private val exitEvents = MutableSharedFlow<Unit>()
    /**
     * Stays null until the first combination of regions and selection state is produced.
     */
    private val uiStateFlow = MutableStateFlow<UiState?>(null)
    private val regionsStateFlow = MutableStateFlow<RegionSelectionState>(RegionSelectionState.Idle)

    init {
        viewModelScope.launch {
            // combine also reruns when only the regions list changes, so this tracks the last
            // state; a list update while still Selected gives stateChanged false and sends no
            // second event.
            var previousState: RegionSelectionState? = null
            combine(getRegionsUiStateUseCase(), regionsStateFlow) { regionsUiState, state ->
                val stateChanged = state != previousState
                previousState = state
                // Maps the selection state to whether the UI is enabled and which snackbar to show
                val (buttonEnabled, snackbarState) = when (state) {
                    is RegionSelectionState.Selecting -> false to AlertState.None
                    is RegionSelectionState.Failed -> true to AlertState.Shown.Error(
                        TextResource.Res(R.string.general_server_error)
                    )
                    is RegionSelectionState.Selected -> {
                        if (stateChanged) {
                            // Emits in its own coroutine so the combine block does not suspend on
                            // emit.
                            viewModelScope.launch {
                                selectionEvents.emit(Unit)
                            }
                        }
                        true to AlertState.None
                    }
                    is RegionSelectionState.Idle -> true to AlertState.None
                }
                UiState(regionsUiState, buttonEnabled, snackbarState)
            }.onEach {
                uiStateFlow.emit(it)
            }.collect()
        }
    }

    /**
     * zip pairs the n-th selection event with the n-th exit event. The shared flows have no
     * replay, so events emitted while nothing collects are dropped.
     */
    val events: Flow<Unit>
        get() = selectionEvents.zip(exitEvents) { selectEvent, exitEvent -> }

    val uiState: StateFlow<UiState?>
        get() = uiStateFlow

    fun onDestinationChanged(destinationId: Int) {
        if (destinationId != R.id.selectRegion) {
            viewModelScope.launch {
                exitEvents.emit(Unit)
            }
        }
    }

    fun filterRegions(query: String): Job = viewModelScope.launch {
        filterQueryUseCase(query)
    }

    /**
     * Each call starts its own collection, writing every state the use case reports into
     * regionsStateFlow.
     */
    fun selectRegion(countryCode: String, languageCode: String) {
        viewModelScope.launch {
            selectRegionUseCase(countryCode, languageCode)
                .onEach { state ->
                    regionsStateFlow.emit(state)
                }.collect()
        }
    }

    /**
     * Idle clears a Failed snackbar, and a later Selected then counts as a change and sends a new
     * event.
     */
    fun resetSelectionState(): Job = viewModelScope.launch {
        regionsStateFlow.emit(RegionSelectionState.Idle)
    }

    data class UiState(
        val regionsUiState: RegionsUiState,
        val uiEnabled: Boolean,
        val snackBarUiState: AlertState
    ) {
        sealed class RegionsUiState {
            object Loading : RegionsUiState()
            object Idle : RegionsUiState()
            data class Success(val regions: List<Region>) : RegionsUiState()
        }
    }
}
