package com.dalnolix.flash.composables.history;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

/**
 * Both lambdas are created once at class load with fixed keys. The getters always return the same
 * instances, so recomposition sees stable lambdas.
 */
public final class HistoryComposables {
    public static final HistoryComposables INSTANCE = new HistoryComposables();
    public static Function2 historyTitleLambda = ComposableLambdaKt.composableLambdaInstance(1097328453, false, HistoryTitleContent.INSTANCE);
    public static Function2 historyIconLambda = ComposableLambdaKt.composableLambdaInstance(-642561181, false, HistoryIconContent.INSTANCE);

    public final Function2 getHistoryTitle() {
        return historyTitleLambda;
    }

    public final Function2 getHistoryIcon() {
        return historyIconLambda;
    }
}
