package com.dalnolix.account.presentation.personaldetails;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import y0.M_2;
import y0.O_2;

public final class PersonalDetailsStore {
    /**
     * Starts with an empty map, so the state always holds a value before any update.
     */
    private final y0.y_2 _state = O_2.a(new LinkedHashMap<>());

    public final M_2 getState() {
        return this._state;
    }

    // Suspends until the new field map is emitted.
    public final Object updateFields(Map map, Continuation continuation) {
        Object emit = this._state.emit(map, continuation);
        // Kotlin suspend convention: pass COROUTINE_SUSPENDED through, otherwise report completion
        // with Unit.
        return emit == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? emit : Unit.INSTANCE;
    }
}
