package com.dalnolix.suspect.user.presentation

import com.dalnolix.suspect.user.data.UserEvent
import com.dalnolix.suspect.user.domain.GetSuspectCheckQuestionUseCase
import com.dalnolix.suspect.user.domain.GetSuspectStateUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine

class SuggestionsUseCase constructor(
    getSuspectState: GetSuspectStateUseCase,
    getSuspectCheckQuestion: GetSuspectCheckQuestionUseCase,
) {

    /**
     * combine emits only once both sources have produced a value, then again whenever either
     * changes. An exception from a source or from the mapping ends the flow with a single
     * OnHold instead of reaching the collector.
     */
    val state = MappedStateFlow(
        getSuspectState.getSuspectState().combine(getSuspectCheckQuestion.getCheckQuestion()) { state, question ->
            question to state
        }
    ).catch { emit(SuspectState.OnHold) }

    /**
     * Pairs arrive as question text first and user event second.
     */
    private class MappedStateFlow(private val pairFlow: Flow<Pair<String, UserEvent>>) : Flow<SuspectState> {

        override suspend fun collect(collector: FlowCollector<SuspectState>) {
            pairFlow.collect(PairToStateCollector(collector))
        }

        private class PairToStateCollector(private val sink: FlowCollector<SuspectState>) : FlowCollector<Pair<String, UserEvent>> {
            override suspend fun emit(value: Pair<String, UserEvent>) {
                sink.emit(
                    when (value.second) {
                        UserEvent.UserClearedEvent -> SuspectState.SuspectQuestion.Checking(value.first)
                        UserEvent.UserErrorEvent -> SuspectState.SuspectQuestion.Check(value.first)
                        UserEvent.UserLoadedEvent -> SuspectState.Allowed
                        UserEvent.UserUpdatedEvent -> SuspectState.OnHold
                    }
                )
            }
        }
    }
}
