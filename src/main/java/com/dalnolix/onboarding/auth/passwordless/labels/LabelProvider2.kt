/*
 * Holds a replaceable map of label texts and returns them with parameters filled in by the given
 * formatter.
 */
package com.dalnolix.onboarding.auth.passwordless.labels

import timber.log.Timber

class LabelProvider2(private val parametersReplacer: LabelFormatter) : LabelProvider {
    private var labels: Map<String, String> = emptyMap()

    override fun setLabels(labelMap: Map<String, String>) {
        labels = labelMap
    }

    override fun getLabel(key: String, parameters: Map<String, Any>): String {
        val label = labels[key]
        // A missing key is logged at debug level and yields an empty string instead of failing.
        return if (label != null) {
            parametersReplacer.format(label, parameters)
        } else {
            Timber.d("Label not found for key: $key and parameters: $parameters available: $labels")
            ""
        }
    }
}
