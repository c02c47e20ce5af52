/*
 * Holds the suspect-check screen state and support configuration as read-only state flows, each
 * filled by a collector launched in viewModelScope at construction. Typed answers live inside the
 * current Check state, so checkSuspect reads back what updateAnswer stored.
 */
package com.dalnolix.suspect.user.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnolix.account.domain.ZendeskSupportProvider
import com.dalnolix.suspect.user.domain.SubmitSuspectCheckAnswerUseCase
import kotlinx.coroutines.launch
import zendesk.configurations.Configuration
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class SuspectViewModel constructor(
    private val suspectCheck: SubmitSuspectCheckAnswerUseCase,
    private val uiStateProvider: SuggestionsUseCase,
    private val zendeskConfigUseCase: ZendeskSupportProvider,
) : ViewModel() {

    /**
     * Null until the upstream combine has values from both sources; each later upstream emission
     * replaces this value, including any answer typed into a Check state.
     */
    private val mutableUiState = MutableStateFlow<SuspectState?>(null)
    private val mutableEvents = MutableStateFlow<Configuration?>(null)
    val uiState = mutableUiState.asStateFlow()
    val events = mutableEvents.asStateFlow()

    init {
        viewModelScope.launch {
            uiStateProvider.state.collect(UiStateForwarder())
        }

        viewModelScope.launch {
            zendeskConfigUseCase.getSupportConfigFlow().collect(EventForwarder())
        }
    }

    fun checkSuspect() {
        viewModelScope.launch {
            (uiState.value as? SuspectState.SuspectQuestion.Check)?.answer?.let {
                // Submits only when the state is Check and the answer has at least one character;
                // any other state or an empty answer does nothing.
                if (it.isNotEmpty() ) {
                    suspectCheck.submitAnswer(it)
                }
            }
        }
    }

    fun updateAnswer(answer: String) {
        viewModelScope.launch {
            (uiState.value as? SuspectState.SuspectQuestion.Check)?.let {
                mutableUiState.emit(it.copy(answer = answer))
            }
        }
    }

    private inner class UiStateForwarder : FlowCollector<SuspectState> {
        override suspend fun emit(value: SuspectState) {
            mutableUiState.emit(value)
        }
    }

    private inner class EventForwarder : FlowCollector<Configuration> {
        override suspend fun emit(value: Configuration) {
            mutableEvents.emit(value)
        }
    }
}
