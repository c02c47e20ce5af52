/*
 * Holds personal-detail field values keyed by name in a state flow that starts as an empty
 * insertion-ordered map, and replaces the whole map on each update.
 */
package com.dalnolix.account.presentation.personaldetails;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class PersonalDetailsStore {
    /**
     * Exposed read-only through getState(), so updateFields is the only way this class changes the
     * value.
     */
    private final MutableStateFlow<Map<String, String>> _state = StateFlowKt.MutableStateFlow(new LinkedHashMap<>());

    public final StateFlow<Map<String, String>> getState() {
        return this._state;
    }

    // Suspends until the new field map is emitted.
    public final Object updateFields(Map<String, String> map, Continuation<? super Unit> continuation) {
        // StateFlow compares by equality, so emitting a map equal to the current one does not
        // reach collectors again.
        Object emit = this._state.emit(map, continuation);
        // Follows the coroutine calling convention: it passes the suspension marker through when
        // emit suspends and otherwise returns Unit.
        return emit == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? emit : Unit.INSTANCE;
    }
}
