/*
 * Holds the single Compose content lambda for the congratulations onboarding screen. It is created
 * once at class load from a singleton renderer and returned by a getter.
 */
package com.dalnolix.passivetracking.presentation.onboarding.congrats;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class CongratsComposables {
    public static final CongratsComposables INSTANCE = new CongratsComposables();

    public static Function2 contentLambda =
            ComposableLambdaKt.composableLambdaInstance(-477240695, false, CongratsComposablesContent.INSTANCE);

    public final Function2 getContentLambda() {
        return contentLambda;
    }
}
