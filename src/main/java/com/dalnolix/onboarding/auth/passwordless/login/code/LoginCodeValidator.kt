/*
 * Holds a single non-empty check on a character sequence.
 */
package com.dalnolix.onboarding.auth.passwordless.login.code

class LoginCodeValidator {
    fun isNotEmpty(text: CharSequence) : Boolean {
        return text.isNotEmpty()
    }
}
