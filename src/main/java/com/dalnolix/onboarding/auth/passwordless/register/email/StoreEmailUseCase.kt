/*
 * Forwards each entered email to RegisterViewModel.setEmail, the type SendRegistrationCodeUseCase
 * reads email from.
 */
package com.dalnolix.onboarding.auth.passwordless.register.email

import com.dalnolix.onboarding.auth.passwordless.register.RegisterViewModel

class StoreEmailUseCase(
    private val registrationValuesRepository: RegisterViewModel,
) {
    suspend fun storeEmail(email: String) {
        registrationValuesRepository.setEmail(email)
    }
}
