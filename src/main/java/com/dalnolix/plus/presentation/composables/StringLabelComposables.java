/*
 * Builds one composable lambda when the class loads, from StringLabelContent under its own fixed
 * key, and returns that shared instance from getComposableLambda.
 */
package com.dalnolix.plus.presentation.composables;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class StringLabelComposables {

    public static final StringLabelComposables INSTANCE = new StringLabelComposables();

    public static Function2 lambda = ComposableLambdaKt.composableLambdaInstance(
            -2764110,
            false,
            StringLabelContent.INSTANCE
    );

    public final Function2 getComposableLambda() {
        return lambda;
    }
}
