/*
 * The outcome of checking a step's input: still incomplete, invalid with an optional message, or
 * complete.
 */
package com.dalnolix.onboarding.auth.passwordless.register

sealed class ValidationResult {

    object Incomplete : ValidationResult()

    data class Invalid(val errorMessage: String? = null) : ValidationResult()

    object Complete : ValidationResult()

}
