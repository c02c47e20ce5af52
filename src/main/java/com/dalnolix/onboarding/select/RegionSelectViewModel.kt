package com.dalnolix.onboarding.select

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnolix.AppStrings
import com.dalnolix.ViewIds
import com.dalnolix.app.ButtonLabel
import com.dalnolix.app.ScreenState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class RegionSelectViewModel(private val selectRegionUseCase : RegionSelection,
                            private val filterQueryUseCase : FilterQueryUseCase,
                            private val getRegionsUiStateUseCase : RegionListFlow
) : ViewModel() {

    data class UiState(
        val regionsUiState : RegionsUiState,
        val uiEnabled : Boolean,
        val snackBarUiState : ScreenState
    ) {

        sealed class RegionsUiState {
            object LoadingRegions : RegionsUiState()
            object NoRegions : RegionsUiState()
            data class Success(val regions : List<RegionOnList>) : RegionsUiState()
        }

    }

    private val retrySignals = MutableSharedFlow<Unit>()
    private val refreshSignals = MutableSharedFlow<Unit>(replay = 1)
    /**
     * Stays null until regions() emits; regionsResultFlow already starts with Unchanged.
     */
    private val uiStateFlow = MutableStateFlow<UiState?>(null)
    private val regionsResultFlow = MutableStateFlow<SelectionState>(SelectionState.Unchanged)

    // Start immediately
    init {
        viewModelScope.launch {

            // Combine the regions state with the latest selection state into one UI state
            combine(getRegionsUiStateUseCase.regions(),regionsResultFlow) { regions , selection -> // Latest from both flows
                Pair(
                        when(selection){ // Tie regions result and selection to UI parameters
                            is SelectionState.Commit -> Pair(false,ScreenState.Idle) // Disable UI, no message
                            is SelectionState.Idle -> {
                                // The emit runs in its own coroutine so the combine isn't held
                                // while it waits for retrySignals collectors.
                                viewModelScope.launch {
                                    retrySignals.emit(Unit)
                                }
                                Pair(true,ScreenState.Idle) // Enabled, and signal a retry
                            }
                            is SelectionState.Clear -> Pair(true,ScreenState.Message.Error(ButtonLabel.ErrorMessageResource(AppStrings.selectRegionError))) // Ready & enabled, with error message
                            SelectionState.Unchanged -> Pair(true,ScreenState.Idle)
                        },
                        regions
                ).run {
                    // Maps first.first to enabled and first.second to the snackbar.
                    UiState(
                            uiEnabled = first.first,
                            snackBarUiState = first.second,
                            regionsUiState = second
                    )
                }

            }

            .onEach {
                uiStateFlow.emit(it)
            }.collect()

        }

    }

    fun uiState() : StateFlow<UiState?> = uiStateFlow

    /**
     * combine emits nothing until both retrySignals and refreshSignals have emitted at least once,
     * then re-emits on every later signal from either. refreshSignals replays its last signal: the
     * destination listener fires as the view is created, before this flow is collected.
     */
    fun observeRefreshes() : Flow<Unit> = combine(retrySignals,refreshSignals) { _ , _ -> }

    // Signals a refresh unless the given id is the "not changed" view id
    fun refreshIfChanged(id : Int){
        if(id!= ViewIds.notChanged) {
            viewModelScope.launch {
                refreshSignals.emit(Unit)
            }
        }
    }

    fun filterRegions(query : String) = viewModelScope.launch {
        filterQueryUseCase.applyQuery(query)
    }

    /**
     * Each call starts its own collector without cancelling earlier ones, so results from several
     * calls can interleave.
     */
    fun selectRegion(countryCode : String,languageCode : String) {
        viewModelScope.launch {
            selectRegionUseCase.selectRegion(countryCode,languageCode)
                    .onEach { regionsResultFlow.emit(it) }
                    .collect { }
        }
    }

    fun loadRegions() = viewModelScope.launch {
        // StateFlow skips equal values, so this only changes the UI state when the current
        // selection isn't Unchanged.
        regionsResultFlow.emit(SelectionState.Unchanged)
    }

}
