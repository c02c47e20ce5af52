/*
 * Builds a regex that matches a parameter name inside square brackets.
 */
package com.dalnolix.onboarding.auth.passwordless.labels

class BracketParameterRegex : LabelPatternProvider {
    override fun getPattern(parameterName: String): Regex = Regex("""\[$parameterName\]""")

    companion object
}
