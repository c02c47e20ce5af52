/*
 * Captures every argument of a passwordlessScreen call so the composable can be run later as a
 * Function2. The constructor stores sixteen values in final fields. invoke forwards them in the
 * same order to PasswordlessScreenKt.passwordlessScreen, appending the Composer and Integer it
 * receives, and returns whatever that call returns. Nothing is computed or changed in between, so
 * the screen always sees exactly the values captured at construction.
 */
package com.dalnolix.onboarding.auth.passwordless.composables;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material.ScaffoldState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavHostController;

import com.dalnolix.app.ScreenState;
import com.dalnolix.onboarding.auth.passwordless.register.RegisterUiState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PasswordlessScreenContent implements Function2 {

    /**
     * Arguments are stored as given, with no null checks, and null values pass straight through to
     * passwordlessScreen.
     */
    public PasswordlessScreenContent(NavHostController navController, ScreenState.Message2 uiState, ScaffoldState scaffoldState, Function0 onBack, Modifier modifier, PaddingValues paddingValues, RegisterUiState.ScreenUiState.PointsUiState registerState, Function1 onFirstChange, Function1 onSecondChange, Function2 content, Function1 onThirdChange, Function0 onClickFirst, Function0 onClickSecond, Function0 onClickThird, int flagsFirst, int flagsSecond) {
        this.navController = navController;
        this.uiState = uiState;
        this.scaffoldState = scaffoldState;
        this.onBack = onBack;
        this.modifier = modifier;
        this.paddingValues = paddingValues;
        this.registerState = registerState;
        this.onFirstChange = onFirstChange;
        this.onSecondChange = onSecondChange;
        this.content = content;
        this.onThirdChange = onThirdChange;
        this.onClickFirst = onClickFirst;
        this.onClickSecond = onClickSecond;
        this.onClickThird = onClickThird;
        this.flagsFirst = flagsFirst;
        this.flagsSecond = flagsSecond;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // p1 must be a Composer and p2 an Integer; any other runtime type makes these casts throw
        // ClassCastException before passwordlessScreen runs.
        return PasswordlessScreenKt.passwordlessScreen(this.navController, this.uiState, this.scaffoldState, this.onBack, this.modifier, this.paddingValues, this.registerState, this.onFirstChange, this.onSecondChange, this.content, this.onThirdChange, this.onClickFirst, this.onClickSecond, this.onClickThird, this.flagsFirst, this.flagsSecond, (Composer) p1, (Integer) p2);
    }

    /**
     * Public final fields are set once in the constructor, can be read by other code and are never
     * reassigned.
     */
    public final NavHostController navController;
    public final ScreenState.Message2 uiState;
    public final ScaffoldState scaffoldState;
    public final Function0 onBack;
    public final Modifier modifier;
    public final PaddingValues paddingValues;
    public final RegisterUiState.ScreenUiState.PointsUiState registerState;
    public final Function1 onFirstChange;
    public final Function1 onSecondChange;
    public final Function2 content;
    public final Function1 onThirdChange;
    public final Function0 onClickFirst;
    public final Function0 onClickSecond;
    public final Function0 onClickThird;
    /**
     * flagsFirst and flagsSecond are passed on as plain ints; this class never reads, combines or
     * alters their bits.
     */
    public final int flagsFirst;
    public final int flagsSecond;
}
