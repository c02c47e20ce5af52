/*
 * Builds the UI state stream for the registration verify-code step and passes user actions on to
 * the register and code-request use cases. observeStep loads the keyboard type, the screen values
 * and the current points once. For each emission of the entered code, it resets both use cases and
 * combines the code with their latest states into a VerifyCodeUiState. Loading is emitted first,
 * and a failure anywhere upstream is logged and replaced by Initial. The action methods only
 * delegate, so their results reach the screen through the states that observeStep combines.
 */
package com.dalnolix.onboarding.auth.passwordless.register.code

import com.dalnolix.app.composables.FieldState
import com.dalnolix.onboarding.auth.passwordless.LoadKeyboardTypeUseCase
import com.dalnolix.onboarding.auth.passwordless.PasswordlessState
import com.dalnolix.onboarding.auth.passwordless.register.RegisterUiState
import com.dalnolix.onboarding.auth.passwordless.register.RegistrationPointsSource
import com.dalnolix.onboarding.auth.passwordless.register.RegisterViewModel as RegistrationValuesRepository
import com.dalnolix.onboarding.auth.passwordless.register.RequestResultMapper
import com.dalnolix.onboarding.auth.passwordless.register.email.SendRegistrationCodeUseCase
import kotlinx.coroutines.flow.*
import timber.log.Timber

class RegisterCodeViewModel(
    private val registerUseCase: RegisterViewModel,
    private val requestCodeForRegisterUseCase: SendRegistrationCodeUseCase,
    private val valuesFetcher: VerifyCodeValuesLoader,
    private val getKeyboardTypeUseCase: LoadKeyboardTypeUseCase,
    private val registrationPointsProvider: RegistrationPointsSource,
    private val registrationValuesRepository: RegistrationValuesRepository,
    private val errorButtonMapper: RequestResultMapper,
    private val snackBarMapper: RegisterResultMapper
) {

    fun observeStep(stepId: String): Flow<RegisterUiState> {
        // The three loads run one after another, once per collection; first() takes only the
        // points value current at that moment, so later point changes do not reach this state.
        return flow {
            emit(
                Triple(
                    getKeyboardTypeUseCase.loadKeyboardType(stepId),
                    valuesFetcher.loadVerifyCodeValues(stepId),
                    registrationPointsProvider.observeStepPoints(stepId).first()
                )
            )
        }.flatMapLatest { (keyboardType, resourceSupplier, points) ->
            registrationValuesRepository.code
                // Editing the code resets both the register and the request-code state
                .onEach {
                    // Because this runs on every code emission, including any initial value the
                    // code flow delivers, both states are also reset when the step starts being
                    // observed.
                    registerUseCase.resetState()
                    requestCodeForRegisterUseCase.reset()
                }
                .combine<String, Pair<PasswordlessState, PasswordlessState>, RegisterUiState>(requestCodeForRegisterUseCase.getState().combine(registerUseCase.getState()) { requestCodeState, registerCodeState -> requestCodeState to registerCodeState }) { code, states ->
                    val requestCodeResultToFieldState = errorButtonMapper.mapRequestResult(states.second, code, resourceSupplier.actionButton)
                    // Button and error state come from the register state (second), while the
                    // snackbar comes from the request-code state (first). For example, a register
                    // state of Loading disables the field, and EmailSent sets registered to true.
                    RegisterUiState.ScreenUiState.PointsUiState.VerifyCodeUiState(
                        title = resourceSupplier.title,
                        pointsEarned = resourceSupplier.pointsLabel,
                        buttonState = requestCodeResultToFieldState.buttonState,
                        points = points,
                        toolbarTitle = resourceSupplier.toolbarTitle,
                        outlinedType = FieldState.Input(
                            FieldState.OptionalText.Absent,
                            errorState = requestCodeResultToFieldState.errorState,
                            placeholder = FieldState.OptionalText.Present(resourceSupplier.placeholder),
                            text = code,
                            enabled = states.second !is PasswordlessState.Loading,
                            keyboardType = keyboardType,
                        ),
                        learnMoreState = RegisterUiState.HasLearnMore.LearnMoreUiState(
                            title = resourceSupplier.learnMoreValues.title,
                            paragraphs = resourceSupplier.learnMoreValues.paragraphs
                        ),
                        snackBarUiState = snackBarMapper.mapResult(states.first, resourceSupplier.resendConfirmation),
                        email = resourceSupplier.email,
                        description = resourceSupplier.description,
                        requestCode = resourceSupplier.requestCode,
                        needHelp = resourceSupplier.needHelp,
                        registered = states.second is PasswordlessState.EmailSent,
                    )
                }
        }.catch {
            // The screen falls back to Initial instead of the stream ending with an exception.
            Timber.e(it, "Failed to get state")
            emit(RegisterUiState.Initial)
        }.onStart {
            // Emitted before the three loads start, so Loading is shown while they run.
            emit(RegisterUiState.Loading)
        }
    }

    suspend fun register() {
        registerUseCase.register()
    }

    suspend fun requestCodeAndRegister() {
        // Clears the request-code result before the stored registration values are cleared.
        requestCodeForRegisterUseCase.reset()
        registerUseCase.clearRegistrationValues()
    }

    suspend fun resendCode() {
        // The outcome reaches the screen as the snackbar, through the request-code state.
        requestCodeForRegisterUseCase.requestCode()
    }

    suspend fun requestCode() {
        // Only resets the request-code state; no request is sent here.
        requestCodeForRegisterUseCase.reset()
    }
}
