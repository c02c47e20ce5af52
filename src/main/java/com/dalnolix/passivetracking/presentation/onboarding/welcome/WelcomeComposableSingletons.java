/*
 * Keeps a single Compose lambda wrapping WelcomeScreenLambda.instance, created with a fixed
 * integer key and tracked set to false; getLambda hands back that static field.
 */
package com.dalnolix.passivetracking.presentation.onboarding.welcome;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class WelcomeComposableSingletons {
    public static final WelcomeComposableSingletons instance = new WelcomeComposableSingletons();

    public static Function2 lambda = ComposableLambdaKt
            .composableLambdaInstance(-1452950072, false, WelcomeScreenLambda.instance);

    public final Function2 getLambda() {
        return lambda;
    }
}
