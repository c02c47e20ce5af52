/*
 * Holds one composable lambda around CloseIconContent.INSTANCE. It is built once when the class
 * loads, so every caller of getCloseIconLambda gets the same lambda instance rather than a new
 * one.
 */
package com.dalnolix.onboarding.auth.passwordless.register;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class RegisterComposableSingletons {
    public static final RegisterComposableSingletons INSTANCE = new RegisterComposableSingletons();

    public static Function2 closeIconLambda = ComposableLambdaKt.composableLambdaInstance(-279441467, false, CloseIconContent.INSTANCE);

    public final Function2 getCloseIconLambda() {
        return closeIconLambda;
    }
}
