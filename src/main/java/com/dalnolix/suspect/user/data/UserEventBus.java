package com.dalnolix.suspect.user.data;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import y0.O_2;
import y0.y_2;

public final class UserEventBus {
    private final y_2 events = O_2.a(UserEvent.UserErrorEvent.instance);

    public final y0.f_2 asFlow() {
        return y0.h_2.b(events);
    }

    public final Object emitEvent(UserEvent userEvent, Continuation continuation) {
        Object result = events.emit(userEvent, continuation);
        // If emit suspends, COROUTINE_SUSPENDED is passed through. Otherwise completion is
        // reported as Unit.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
