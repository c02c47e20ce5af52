package com.dalnolix.onboarding.auth.passwordless.register.code

import com.dalnolix.onboarding.auth.passwordless.register.RegistrationValuesRepository

class RegistrationCodeSetter(
    private val registrationValuesRepository: RegistrationValuesRepository,
) {

    /**
     * Passes the code to the repository as given, without validation or trimming.
     */
    fun saveVerificationCode(code: String) {
        registrationValuesRepository.setCode(code)
    }
}
