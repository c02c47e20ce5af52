/*
 * Fills named placeholders in a text one parameter at a time, using patterns from the injected
 * provider.
 */
package com.dalnolix.onboarding.auth.passwordless.labels

import kotlin.collections.getValue

class RegexParameterReplacer(
    private val parameterRegex: LabelPatternProvider
) : LabelFormatter {
    override fun format(text: String, parameterMap: Map<String, Any>): String {
        var formatted = text
        for (parameterName in parameterMap.keys) {
            // Each pass rewrites the previous result. With brackets, "[count] left" and count=3
            // give "3 left". The lambda's result is inserted literally.
            formatted = parameterRegex.getPattern(parameterName)
                .replace(formatted) { parameterMap.getValue(parameterName).toString() }
        }
        return formatted
    }
}
