/*
 * Tests whether a stored answer string equals an option index; blank answers never match.
 */
package com.dalnolix.onboarding.auth.passwordless.register.select.binary

class AnswerChecker {

    fun matchesIndex(answer: String, index: Int): Boolean {
        return answer.isNotBlank() && answer.toInt() == index
    }
}
