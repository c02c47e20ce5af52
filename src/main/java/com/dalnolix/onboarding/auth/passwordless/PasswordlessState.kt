package com.dalnolix.onboarding.auth.passwordless

/**
 * Success keeps the email so the next screen can show it.
 */
sealed class PasswordlessState {
    object Loading : PasswordlessState()
    data class Success(val email: String) : PasswordlessState()
    object Idle : PasswordlessState()
    data class Error(val message: String) : PasswordlessState()
}
