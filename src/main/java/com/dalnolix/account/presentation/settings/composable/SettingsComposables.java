/*
 * Wraps the TitleText and IconContent bodies in composable lambda instances, each created once
 * when the class loads and each with its own fixed key. The two getters return those same static
 * objects on every call.
 */
package com.dalnolix.account.presentation.settings.composable;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class SettingsComposables {

    public static final SettingsComposables INSTANCE = new SettingsComposables();

    public static Function2 titleLambda = ComposableLambdaKt.composableLambdaInstance(
            -1208860839,
            false,
            TitleText.INSTANCE
    );

    public static Function2 iconLambda = ComposableLambdaKt.composableLambdaInstance(
            1685314299,
            false,
            IconContent.INSTANCE
    );

    public final Function2 getTitleLambda() {
        return titleLambda;
    }

    public final Function2 getIconLambda() {
        return iconLambda;
    }
}
