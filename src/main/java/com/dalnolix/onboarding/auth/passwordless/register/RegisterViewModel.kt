/*
 * Holds in-progress passwordless registration input in memory: the email, the code and per-step
 * answers. It merges these with the stored scenario id and the terms consent status into one
 * RegistrationValues stream. The setters write to state flows, and registrationValues re-emits
 * whenever any source changes. submit() clears the in-memory fields, overwrites the stored
 * registration email with an empty string rather than removing it, and sets terms consent back to
 * not accepted.
 */
package com.dalnolix.onboarding.auth.passwordless.register

import com.dalnolix.app.PreferenceKeys
import com.dalnolix.app.data.PreferencesStore
import com.dalnolix.onboarding.auth.passwordless.register.intro.IntroPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first

class RegisterViewModel(
    private val termsConsentRepository: IntroPreferences,
    private val dataStoreManager: PreferencesStore,
    termsConsentStatusProvider: TermsConsentStatusProvider,
) {

    /**
     * An empty string is the fallback when no scenario id has been stored.
     */
    val scenarioId: Flow<String> = dataStoreManager.getStringFlow(
        PreferenceKeys.scenarioId,
        ""
    )

    private val answersState = MutableStateFlow(mutableMapOf<String, String>())
    val answers: Flow<Map<String, String>> = answersState

    private val emailState = MutableStateFlow("")
    val email: Flow<String> = emailState

    private val codeState = MutableStateFlow("")
    val code: Flow<String> = codeState

    /**
     * combine emits nothing until each of the five sources has produced a value. After that, any
     * change in any source yields a fresh RegistrationValues, with each map entry turned into
     * Answer(stepId, value) in the map's iteration order.
     */
    val registrationValues: Flow<RegistrationValues> = combine(
        scenarioId,
        email,
        code,
        answers,
        termsConsentStatusProvider.status
    ) { scenarioId, email, code, answers, consentStatus ->
        RegistrationValues(
            email = email,
            code = code,
            scenarioId = scenarioId,
            answers = answers.map { (stepId, answer) ->
                RegistrationValues.Answer(
                    stepId = stepId,
                    value = answer,
                )
            },
            termsConsentGiven = consentStatus.isTermsConsentGiven,
        )
    }

    /**
     * The in-memory fields are reset synchronously before the suspending writes to storage and
     * consent.
     */
    suspend fun submit() {
        clearEmail()
        clearCode()
        clearStoredEmail()
        clearAnswers()
        resetTermsConsent()
    }

    private suspend fun clearStoredEmail() {
        storeEmail("")
    }

    fun clearAnswers() {
        this.answersState.value = mutableMapOf()
    }

    fun clearCode() {
        setCode("")
    }

    fun clearEmail() {
        setEmail("")
    }

    /**
     * The answers are copied into a new map before writing. Assigning the same mutated instance
     * back would compare equal to the current value, so the state flow would not emit. For
     * example, {a=1} with putAnswer("b", "2") becomes {a=1, b=2}, and writing to an existing key
     * overwrites its answer.
     */
    suspend fun putAnswer(stateId: String, answer: String) {
        val answers = answers.first().toMutableMap()
        answers[stateId] = answer
        answersState.value = answers
    }

    suspend fun resetTermsConsent() {
        termsConsentRepository.setAccepted(false)
    }

    fun setCode(code: String) {
        this.codeState.value = code
    }

    fun setEmail(email: String) {
        this.emailState.value = email
    }

    suspend fun storeEmail(email: String) {
        dataStoreManager.put(PreferenceKeys.registrationEmail, email)
    }
}
