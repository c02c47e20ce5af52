/*
 * Turns a login step's keyboard type, label values and request state into a stream of email-entry
 * screen states. The entered text lives in one MutableStateFlow that setStepId writes, and
 * buildStepStateFlow combines it with the state flow of requestCodeForLoginUseCase.
 * submitCurrentStep reads the same text to request a code, so setStepId must run first for a
 * non-empty value to be sent.
 */
package com.dalnolix.onboarding.auth.passwordless.login.email

import com.dalnolix.app.composables.FieldState
import com.dalnolix.onboarding.auth.passwordless.PasswordlessState
import com.dalnolix.onboarding.auth.passwordless.labels.EnterEmailValuesUseCase
import com.dalnolix.onboarding.auth.passwordless.register.RegisterUiState
import com.dalnolix.onboarding.auth.passwordless.register.RequestResultMapper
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

internal class EmailLoginUiStateProvider(
    private val getKeyboardTypeForLoginStepUseCase: LoginKeyboardTypeUseCase,
    private val valuesFetcher: EnterEmailValuesUseCase,
    private val requestCodeForLoginUseCase: EmailLoginViewModel2,
    private val mapper: RequestResultMapper,
) {
    /**
     * Starts empty, so submitCurrentStep before any setStepId sends an empty string. StateFlow
     * skips equal values, so emitting the same text again triggers no reset.
     */
    private val stepIdMutable: MutableStateFlow<String> = MutableStateFlow("")
    val stepIdFlow: Flow<String> = stepIdMutable

    /**
     * Only clears the request state; it sends no request itself.
     */
    suspend fun requestCode() {
        requestCodeForLoginUseCase.resetState()
    }

    suspend fun setStepId(stepId: String) {
        stepIdMutable.emit(stepId)
    }

    suspend fun submitCurrentStep() {
        requestCodeForLoginUseCase.resetState()
        // first() on a StateFlow returns its current value at once without waiting.
        val stepId = stepIdFlow.first()
        requestCodeForLoginUseCase.requestLoginCode(stepId)
    }

    fun buildStepStateFlow(stepId: String): Flow<RegisterUiState> {
        return flow {
            // The stepId argument is used only for this lookup; the field text comes from
            // stepIdFlow. Both loads run once per collection, and the single emitted pair means
            // flatMapLatest keeps one combine running.
            val keyboardType = getKeyboardTypeForLoginStepUseCase.collectKeyboardType(stepId)
            val values = valuesFetcher.loadValues()
            emit(keyboardType to values)
        }.flatMapLatest { (keyboardType, values) ->
            combine<String, PasswordlessState, RegisterUiState>(
                // Every change of the entered value clears the previous request state.
                stepIdFlow.onEach { requestCodeForLoginUseCase.resetState() },
                requestCodeForLoginUseCase.getStateFlow(),
            ) { currentStepId, state ->
                val buttonResult = mapper.mapRequestResult(state, currentStepId, values.actionButton)
                // For example, a Loading state disables the field, and an EmailSent state sets
                // codeRequestedSuccessfully to true.
                with(values) {
                    RegisterUiState.ScreenUiState.EmailLoginUiState.EnterEmailLoginUiState(
                        title = title,
                        buttonState = buttonResult.buttonState,
                        outlinedType = FieldState.Input(
                            title = FieldState.OptionalText.Absent,
                            text = currentStepId,
                            errorState = buttonResult.errorState,
                            placeholder = FieldState.OptionalText.Present(placeholder),
                            enabled = state !is PasswordlessState.Loading,
                            keyboardType = keyboardType,
                        ),
                        description = description,
                        email = currentStepId,
                        codeRequestedSuccessfully = state is PasswordlessState.EmailSent,
                    )
                }
            }
        }.catch { e ->
            Timber.e(e, "Failed to get state for enter email step")
            // Catches failures of the loads and the combine above; after Initial is emitted the
            // flow ends.
            emit(RegisterUiState.Initial)
        }.onStart {
            // Collectors see Loading before the loads finish.
            emit(RegisterUiState.Loading)
        }
    }
}
