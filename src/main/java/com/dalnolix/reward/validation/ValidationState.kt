/*
 * A field's validation outcome, either checking, passed or failed with an optional error message,
 * each tagged with the field id.
 */
package com.dalnolix.reward.validation

sealed class ValidationState(open val fieldId: String) {

    data class Invalid(override val fieldId: String, val errorMessage: String? = null) : ValidationState(fieldId)

    data class InProgress(override val fieldId: String) : ValidationState(fieldId)

    data class Valid(override val fieldId: String) : ValidationState(fieldId)
}
