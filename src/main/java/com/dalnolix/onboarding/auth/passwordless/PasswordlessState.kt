package com.dalnolix.onboarding.auth.passwordless

/**
 * EmailSent keeps the email so the next screen can show it.
 */
sealed class PasswordlessState {
    object Loading : PasswordlessState()
    data class EmailSent(val email: String) : PasswordlessState()
    object Idle : PasswordlessState()
    data class Error(val message: String) : PasswordlessState()
}
