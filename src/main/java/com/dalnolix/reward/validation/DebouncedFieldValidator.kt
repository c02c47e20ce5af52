package com.dalnolix.reward.validation

import Q.r_2
import Q.x_2
import com.dalnolix.reward.validation.ValidationState.InProgress
import java.util.concurrent.TimeUnit
import q0.a_2

/**
 * Each submitted change is reported as InProgress for its field right away, while validation of
 * the same change waits on computationScheduler.
 */
class DebouncedFieldValidator(
    private val validator: RewardFieldValidator,
    computationScheduler: x_2
) {

    private val changes = a_2.x0<FieldChange>()
    val results: r_2<ValidationState>

    private companion object {
        const val BUFFER_CAPACITY = 8
        // The 1 passed in init is counted in this unit, so the wait is one second.
        private val debounceUnit = TimeUnit.SECONDS
    }

    init {
        val observing = changes.Y(computationScheduler).S(::toInProgress)

        // Every change is reported as in progress at once; validation only runs once input settles.
        results = r_2.T(
            observing,
            changes
                .Y(computationScheduler)
                .x(1, debounceUnit, computationScheduler)
                .s(::validateField)
        )
    }

    private fun toInProgress(change: FieldChange) =
        InProgress(change.fieldId)

    private fun validateField(change: FieldChange) =
        validator.validate(change.fieldId, change.validationType, change.value, change.prefix)

    fun submitChange(fieldId: String, validationType: String, value: String?, prefix: String?) {
        changes.e(FieldChange(fieldId, validationType, value, prefix))
    }

    /**
     * Equality covers all four values, including null value or prefix.
     */
    private data class FieldChange(val fieldId: String, val validationType: String, val value: String?, val prefix: String?)
}
