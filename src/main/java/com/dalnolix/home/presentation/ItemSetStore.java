package com.dalnolix.home.presentation;

import java.util.Set;

import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import y0.M_2;
import y0.O_2;
import y0.h_2;

public final class ItemSetStore {
    /**
     * Written only by addItem and removeItem; getItems exposes the derived items value.
     */
    private final y0.y_2 mutableItems = O_2.a(SetsKt.f());
    private final M_2 items = h_2.b(mutableItems);
    
    /**
     * Suspend-style call: it returns the emit result while suspended, otherwise Unit.
     */
    public final java.lang.Object addItem(com.dalnolix.home.presentation.RatingQuestionViewModel item, Continuation continuation) {
        y0.y_2 mutableItems = this.mutableItems;
        // The new value is computed from getValue() at call time, then emitted as a separate step.
        java.lang.Object result = mutableItems.emit(SetsKt.m((Set) mutableItems.getValue(), item), continuation);
        // Propagate suspension to the caller
        if (result == IntrinsicsKt.f()) {
            return result;
        }
        return Unit.a;
    }
    
    public final java.lang.Object removeItem(com.dalnolix.home.presentation.RatingQuestionViewModel item, Continuation continuation) {
        y0.y_2 mutableItems = this.mutableItems;
        java.lang.Object result = mutableItems.emit(SetsKt.k((Set) mutableItems.getValue(), item), continuation);
        // Same suspension hand-off as addItem.
        if (result == IntrinsicsKt.f()) {
            return result;
        }
        return Unit.a;
    }
    
    public final M_2 getItems() {
        return items;
    }
    
    public ItemSetStore() {
        super();
    }
}
