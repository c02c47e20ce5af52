/*
 * Holds one shared Compose lambda that wraps VpnScreenLambda.instance with a fixed integer key and
 * tracked set to false; getLambda returns that same static field.
 */
package com.dalnolix.passivetracking.presentation.onboarding.vpn;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class VpnComposableSingletons {
    public static final VpnComposableSingletons instance = new VpnComposableSingletons();

    public static Function2 lambda  = ComposableLambdaKt
            .composableLambdaInstance(1120586166,false, VpnScreenLambda.instance);

    public final Function2 getLambda() {
        return lambda;
    }
}
