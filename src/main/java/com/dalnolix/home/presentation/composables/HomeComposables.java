/*
 * Holds a composable lambda created at class initialization by wrapping EmptySlot with the given
 * integer key and tracking off; getLambda returns that static field.
 */
package com.dalnolix.home.presentation.composables;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class HomeComposables {
    public static Function2 lambda = ComposableLambdaKt.composableLambdaInstance(-1026049155, false, EmptySlot.INSTANCE);
    public static final HomeComposables INSTANCE = new HomeComposables();
    
    public final Function2 getLambda() {
        return lambda;
    }
}
