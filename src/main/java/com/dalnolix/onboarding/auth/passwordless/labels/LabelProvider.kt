package com.dalnolix.onboarding.auth.passwordless.labels

/**
 * Texts of the onboarding screens by key; getLabel fills the [parameter] tokens of a text.
 */
interface LabelProvider {

    fun setLabels(labelMap: Map<String, String>)

    fun getLabel(key: String, parameters: Map<String, Any> = emptyMap()): String
}
