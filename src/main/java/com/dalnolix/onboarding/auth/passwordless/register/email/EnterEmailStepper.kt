/*
 * Builds the UI state stream for the enter-email registration step and starts the email code
 * request. stepFlow first emits a loading state, then loads the keyboard type, screen texts and a
 * snapshot of the step points once. After that it turns each change of the typed email or of the
 * code request state into an EnterEmailUiState. The code request use case holds state that both
 * the stream and submitEmail/resetCodeRequest use, so calls to those methods show up in the
 * collected flow.
 */
package com.dalnolix.onboarding.auth.passwordless.register.email

import timber.log.Timber
import androidx.compose.ui.text.input.KeyboardType
import com.dalnolix.app.composables.FieldState
import com.dalnolix.app.composables.FieldState.OptionalText
import com.dalnolix.onboarding.auth.passwordless.LoadKeyboardTypeUseCase
import com.dalnolix.onboarding.auth.passwordless.PasswordlessState
import com.dalnolix.onboarding.auth.passwordless.register.RegisterUiState
import com.dalnolix.onboarding.auth.passwordless.register.RegisterViewModel
import com.dalnolix.onboarding.auth.passwordless.register.RegistrationPointsSource
import com.dalnolix.onboarding.auth.passwordless.register.RequestResultMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class EnterEmailStepper(
    private val enterEmailValuesFetcher: GetEnterEmailValuesUseCase,
    private val getKeyboardTypeUseCase: LoadKeyboardTypeUseCase,
    private val registrationPointsProvider: RegistrationPointsSource,
    private val registrationValuesRepository: RegisterViewModel,
    private val requestCodeForRegisterUseCase: SendRegistrationCodeUseCase,
    private val mapper: RequestResultMapper
) {

    /**
     * This is a cold flow, so each collector runs the loading steps below again.
     */
    fun stepFlow(stepId: String): Flow<RegisterUiState> =
        flow {
            val keyboardType: KeyboardType = getKeyboardTypeUseCase.loadKeyboardType(stepId)
            val values = enterEmailValuesFetcher.loadValues(stepId)
            // Only the first points value is taken, so the state keeps this snapshot while the
            // email and request state go on changing.
            val points = registrationPointsProvider.observeStepPoints(stepId).first()
            // The three values are bundled as a Triple so flatMapLatest can destructure them.
            emit(Triple(keyboardType, values, points))
        }.flatMapLatest { (keyboardType, values, points) ->
            combine<String, PasswordlessState, RegisterUiState>(
                // Any change of the typed email resets the previous code request
                registrationValuesRepository.email.onEach { requestCodeForRegisterUseCase.reset() },
                requestCodeForRegisterUseCase.getState()
            ) { email, requestEmailState ->
                val requestResult = mapper.mapRequestResult(
                    requestEmailState,
                    email,
                    values.actionButton
                )

                // The field is disabled while the request is Loading, and codeRequested is true
                // only in the EmailSent state.
                RegisterUiState.ScreenUiState.PointsUiState.EnterEmailUiState(
                    title = values.title,
                    pointsEarned = values.pointsLabel,
                    buttonState = requestResult.buttonState,
                    points = points,
                    toolbarTitle = values.toolbarTitle,
                    outlinedType = FieldState.Input(
                        title = OptionalText.Absent,
                        text = email,
                        errorState = requestResult.errorState,
                        placeholder = OptionalText.Present(values.placeholder),
                        enabled = requestEmailState !is PasswordlessState.Loading,
                        keyboardType = keyboardType
                    ),
                    learnMoreState = RegisterUiState.HasLearnMore.LearnMoreUiState(
                        title = values.learnMoreValues.title,
                        paragraphs = values.learnMoreValues.paragraphs
                    ),
                    codeRequested = requestEmailState is PasswordlessState.EmailSent
                )
            }
        }.catch {
            // Any failure in loading or combining is logged and replaced by the Initial state,
            // after which the flow ends.
            Timber.e(it, "Failed to get state for enter email step")
            emit(RegisterUiState.Initial)
        }.onStart {
            emit(RegisterUiState.Loading)
        }

    suspend fun submitEmail() {
        // Any earlier request result is cleared before the new request starts.
        requestCodeForRegisterUseCase.reset()
        requestCodeForRegisterUseCase.requestCode()
    }

    suspend fun resetCodeRequest() {
        requestCodeForRegisterUseCase.reset()
    }
}
