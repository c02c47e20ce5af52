/*
 * Holds two composable lambdas, created once when the class initializes, that wrap the text and
 * icon content objects under fixed keys; the getters return these shared static instances.
 */
package com.dalnolix.search;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class SearchComposableSingletons {
    public static final SearchComposableSingletons INSTANCE = new SearchComposableSingletons();
    public static Function2 textComposable = ComposableLambdaKt.composableLambdaInstance(-1820031389, false, SearchTextComposable.INSTANCE);
    public static Function2 iconComposable = ComposableLambdaKt.composableLambdaInstance(-1650887614, false, SearchIconComposable.INSTANCE);

    public final Function2 getTextComposable() {
        return textComposable;
    }

    public final Function2 getIconComposable() {
        return iconComposable;
    }
}
