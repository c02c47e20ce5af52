/*
 * Builds the verify-code login screen state by loading the keyboard type and screen texts once,
 * then combining the entered email with the code-request and login state flows into a
 * VerifyCodeLoginUiState. setEmail pushes into emailFlow, which recomputes the state and, while
 * observeState is collected, resets both the login and request states. submitCode reads the
 * current email from the same flow. Collectors get Loading first, and Initial if loading or
 * mapping throws.
 */
package com.dalnolix.onboarding.auth.passwordless.login.code

import com.dalnolix.app.composables.FieldState
import com.dalnolix.onboarding.auth.passwordless.PasswordlessState
import com.dalnolix.onboarding.auth.passwordless.login.email.EmailLoginViewModel2
import com.dalnolix.onboarding.auth.passwordless.login.email.LoginKeyboardTypeUseCase
import com.dalnolix.onboarding.auth.passwordless.register.RegisterUiState
import com.dalnolix.onboarding.auth.passwordless.register.RequestResultMapper
import com.dalnolix.onboarding.auth.passwordless.register.code.RegisterResultMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import timber.log.Timber

class LoginCodeViewModel(
    private val getKeyboardTypeUseCase: LoginKeyboardTypeUseCase,
    private val valuesFetcher: VerifyCodeUseCase,
    private val loginWithCodeUseCase: PasswordlessLoginViewModel,
    private val requestCodeForLoginUseCase: EmailLoginViewModel2,
    private val mapper: RequestResultMapper,
    private val snackBarMapper: RegisterResultMapper,
) {
    /**
     * Holds the latest entered email; a StateFlow drops a value equal to the current one, so
     * setting the same email again triggers no recompute and no reset.
     */
    private val emailFlow: MutableStateFlow<String> = MutableStateFlow("")

    suspend fun login() {
        loginWithCodeUseCase.resetLoginState()
    }

    /**
     * Both lookups run once per collection, before any screen state is built; flatMapLatest then
     * switches to the combined flows for that one pair.
     */
    fun observeState(stepId: String, email: String): Flow<RegisterUiState> = flow {
        val keyboardType = getKeyboardTypeUseCase.collectKeyboardType(stepId)
        val values = valuesFetcher.loadVerifyCodeValues(email)

        emit(keyboardType to values)
    }.flatMapLatest { (keyboardType, values) ->
        combine<String, Pair<PasswordlessState, PasswordlessState>, RegisterUiState>(
            // Any change of the entered email resets both the login and the code request state
            emailFlow.onEach {
                loginWithCodeUseCase.resetLoginState()
                requestCodeForLoginUseCase.resetState()
            },
            combine(
                requestCodeForLoginUseCase.getStateFlow(),
                loginWithCodeUseCase.loginStateFlow,
            ) {
                // Pairs the two states so the outer combine takes them as one source; a new value
                // on either side re-emits the pair.
                emailRequestState, passwordlessUiState ->
                emailRequestState to passwordlessUiState
            },
        ) { email, (emailRequestState, passwordlessUiState) ->

            val result = mapper.mapRequestResult(passwordlessUiState, email, values.actionButton)
            // The button and error come from the login state, and the snackbar comes from the
            // request state. For example, while signIn is Loading the field is disabled, and
            // loggedIn turns true only on EmailSent.
            RegisterUiState.ScreenUiState.EmailLoginUiState.VerifyCodeLoginUiState(
                title = values.title,
                buttonState = result.buttonState,
                outlinedType = FieldState.Input(
                    title = FieldState.OptionalText.Absent,
                    text = email,
                    errorState = result.errorState,
                    placeholder = FieldState.OptionalText.Present(values.placeholder),
                    enabled = passwordlessUiState !is PasswordlessState.Loading,
                    keyboardType = keyboardType,
                ),
                description = values.description,
                snackBarUiState = snackBarMapper.mapResult(
                    emailRequestState,
                    values.confirmationSnackbarText,
                ),
                requestCode = values.requestCode,
                needHelp = values.needHelp,
                email = values.email,
                loggedIn = passwordlessUiState is PasswordlessState.EmailSent,
            )
        }
    }
        .catch { cause: Throwable ->
            Timber.e(cause, "Failed to get state for verify code login")
            // This catch covers everything upstream, including the mapping lambdas; after Initial
            // is emitted the flow completes.
            emit(RegisterUiState.Initial)
        }
        .onStart {
            // Placed after catch, so Loading reaches the collector before the keyboard and value
            // lookups start.
            emit(RegisterUiState.Loading)
        }

    suspend fun setEmail(email: String) {
        emailFlow.emit(email)
    }

    suspend fun submitCode(code: String) {
        // first() returns the StateFlow's current value at once, without waiting for a new one.
        loginWithCodeUseCase.signIn(code, emailFlow.first())
    }

    suspend fun requestCode(email: String) {
        requestCodeForLoginUseCase.requestLoginCode(email)
    }

    suspend fun resendCode() {
        // Clears the request state, which the snackbar mapping reads.
        requestCodeForLoginUseCase.resetState()
    }
}
