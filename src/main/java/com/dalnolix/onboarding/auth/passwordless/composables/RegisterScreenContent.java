/*
 * Holds the fourteen arguments of a RegisterScreen call and replays them as a Function2. invoke
 * forwards them in constructor order to RegisterScreenKt.RegisterScreen, adds the Composer and
 * Integer it is given, and returns that call's result.
 */
package com.dalnolix.onboarding.auth.passwordless.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.dalnolix.onboarding.auth.passwordless.register.RegisterUiState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RegisterScreenContent implements Function2 {

    /**
     * Values are stored as given, without null checks, and cannot be reassigned afterwards.
     */
    public RegisterScreenContent(RegisterUiState.ScreenUiState state, Modifier modifier, Function0 onBack, Function0 onSubmit, Function1 onCodeChange, Function2 content, Function1 onEmailChange, Function1 onPhoneChange, Function0 onClickFirst, Function0 onClickSecond, Function0 onClickThird, int flagsFirst, int flagsSecond, int flagsThird) {
        this.state = state;
        this.modifier = modifier;
        this.onBack = onBack;
        this.onSubmit = onSubmit;
        this.onCodeChange = onCodeChange;
        this.content = content;
        this.onEmailChange = onEmailChange;
        this.onPhoneChange = onPhoneChange;
        this.onClickFirst = onClickFirst;
        this.onClickSecond = onClickSecond;
        this.onClickThird = onClickThird;
        this.flagsFirst = flagsFirst;
        this.flagsSecond = flagsSecond;
        this.flagsThird = flagsThird;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // The casts require p1 to be a Composer and p2 an Integer; any other type throws
        // ClassCastException before RegisterScreen runs.
        return RegisterScreenKt.RegisterScreen(this.state, this.modifier, this.onBack, this.onSubmit, this.onCodeChange, this.content, this.onEmailChange, this.onPhoneChange, this.onClickFirst, this.onClickSecond, this.onClickThird, this.flagsFirst, this.flagsSecond, this.flagsThird, (Composer) p1, (Integer) p2);
    }

    /**
     * Public final, so callers can read the captured state but never replace it.
     */
    public final RegisterUiState.ScreenUiState state;
    public final Modifier modifier;
    public final Function0 onBack;
    public final Function0 onSubmit;
    public final Function1 onCodeChange;
    public final Function2 content;
    public final Function1 onEmailChange;
    public final Function1 onPhoneChange;
    public final Function0 onClickFirst;
    public final Function0 onClickSecond;
    public final Function0 onClickThird;
    /**
     * The three int flags travel untouched to RegisterScreen; nothing here reads or combines them.
     */
    public final int flagsFirst;
    public final int flagsSecond;
    public final int flagsThird;
}
