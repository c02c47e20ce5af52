/*
 * Returns a Regex for a given parameter name.
 */
package com.dalnolix.onboarding.auth.passwordless.labels

interface LabelPatternProvider {
    fun getPattern(parameterName: String): Regex
}
