/*
 * Holds one shared composable lambda that wraps the SurveyIconComposable singleton. The lambda is
 * created once at class load and read through getIconComposable.
 */
package com.dalnolix.daily.presentation.survey;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class SurveyComposables {
    public static final SurveyComposables instance = new SurveyComposables();
    public static Function2 iconComposable;

    public final Function2 getIconComposable() {
        return iconComposable;
    }

    static {
        iconComposable = ComposableLambdaKt.composableLambdaInstance(-867993693, false, SurveyIconComposable.instance);
    }
}
