/*
 * Passes an entered verification code straight to the shared registration values holder through
 * its setCode method.
 */
package com.dalnolix.onboarding.auth.passwordless.register.code

import com.dalnolix.onboarding.auth.passwordless.register.RegisterViewModel

class RegistrationCodeSetter(
    private val registrationValuesRepository: RegisterViewModel,
) {

    fun saveVerificationCode(code: String) {
        registrationValuesRepository.setCode(code)
    }
}
