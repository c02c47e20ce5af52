/*
 * Holds a composable lambda created at class initialization by wrapping HelloSlot with the given
 * integer key and tracking off; getLambda returns that static field.
 */
package com.dalnolix.home.presentation.composables;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class HomeScreenComposables {
    public static Function2 lambda = ComposableLambdaKt.composableLambdaInstance(-785112771, false, HelloSlot.INSTANCE);
    public static final HomeScreenComposables INSTANCE = new HomeScreenComposables();
    
    public final Function2 getLambda() {
        return lambda;
    }
}
