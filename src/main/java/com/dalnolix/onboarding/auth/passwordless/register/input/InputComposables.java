/*
 * Keeps two composable lambdas, one around TrailingIconContent and one around LeadingIconContent.
 * Both are built once when the class loads and are returned by the getters, so callers share the
 * same lambda instances.
 */
package com.dalnolix.onboarding.auth.passwordless.register.input;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class InputComposables {
    public static final InputComposables INSTANCE = new InputComposables();

    /**
     * Each lambda has its own key. The content classes they wrap both draw the inputFieldIcon
     * drawable in black.
     */
    public static Function2 trailingIconLambda = ComposableLambdaKt.composableLambdaInstance(-2134479484, false, TrailingIconContent.INSTANCE);

    public static Function2 leadingIconLambda = ComposableLambdaKt.composableLambdaInstance(-457081683, false, LeadingIconContent.INSTANCE);

    public final Function2 getTrailingIconLambda() {
        return trailingIconLambda;
    }

    public final Function2 getLeadingIconLambda() {
        return leadingIconLambda;
    }
}
