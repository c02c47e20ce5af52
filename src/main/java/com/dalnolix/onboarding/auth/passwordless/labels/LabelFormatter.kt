package com.dalnolix.onboarding.auth.passwordless.labels

interface LabelFormatter {
    /**
     * Builds a string from the label and its parameters.
     */
    fun format(text: String, parameterMap: Map<String, Any>): String
}
