/*
 * Stores the option chosen for a registration step by passing its index, written as a decimal
 * string, to the view model's answer store.
 */
package com.dalnolix.onboarding.auth.passwordless.register.select

import com.dalnolix.onboarding.auth.passwordless.register.RegisterViewModel

class SelectionSaver(
    private val registrationValuesRepository: RegisterViewModel,
) {

    suspend fun saveAnswer(stepId: String, answerIndex: Int) {
        registrationValuesRepository.putAnswer(stepId, answerIndex.toString())
    }
}
