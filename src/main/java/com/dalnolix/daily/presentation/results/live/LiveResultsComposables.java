/*
 * Holds two shared composable lambdas, one for the results title text and one for the icon. Both
 * are built in the static initializer by wrapping the LiveResultsTextComposable and
 * LiveResultsIconComposable singletons, and both are read through getters.
 */
package com.dalnolix.daily.presentation.results.live;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class LiveResultsComposables {
    public static final LiveResultsComposables instance = new LiveResultsComposables();
    public static Function2 textComposable;
    public static Function2 iconComposable;

    public final Function2 getTextComposable() {
        return textComposable;
    }

    public final Function2 getIconComposable() {
        return iconComposable;
    }

    static {
        // Each wrapper is made once, when the class loads, so every caller of the getters shares
        // the same two instances.
        textComposable = ComposableLambdaKt.composableLambdaInstance(-601800125, false, LiveResultsTextComposable.instance);
        iconComposable = ComposableLambdaKt.composableLambdaInstance(-197434527, false, LiveResultsIconComposable.instance);
    }
}
