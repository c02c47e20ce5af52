/*
 * Turns a stream of edits to one field into validation states: each submitted change goes into a
 * BehaviorSubject, and results emits an InProgress state for it at once plus the
 * RewardFieldValidator's verdict once no new change has come for one second.
 */
package com.dalnolix.reward.validation

import io.reactivex.Observable
import io.reactivex.Scheduler
import com.dalnolix.reward.validation.ValidationState.InProgress
import java.util.concurrent.TimeUnit
import io.reactivex.subjects.BehaviorSubject

class DebouncedFieldValidator(
    private val validator: RewardFieldValidator,
    computationScheduler: Scheduler
) {

    /**
     * Being a BehaviorSubject, it hands its latest change to each new subscriber, so a late
     * subscriber to results still sees the current field value.
     */
    private val changes = BehaviorSubject.create<FieldChange>()
    val results: Observable<ValidationState>

    private companion object {
        const val BUFFER_CAPACITY = 8
        private val debounceUnit = TimeUnit.SECONDS
    }

    /**
     * switchMapSingle drops a validation still running when a newer settled change arrives, so an
     * outdated verdict is not emitted after a newer one.
     */
    init {
        val observing = changes.observeOn(computationScheduler).map<ValidationState>(::toInProgress)

        // Every change is reported as in progress at once; validation only runs once input settles.
        results = Observable.merge(
            observing,
            changes
                .observeOn(computationScheduler)
                .debounce(1, debounceUnit, computationScheduler)
                .switchMapSingle(::validateField)
        )
    }

    private fun toInProgress(change: FieldChange) =
        InProgress(change.fieldId)

    private fun validateField(change: FieldChange) =
        validator.validate(change.fieldId, change.validationType, change.value, change.prefix)

    /**
     * The field id is carried in the change so every emitted state can be matched to its field.
     */
    fun submitChange(fieldId: String, validationType: String, value: String?, prefix: String?) {
        changes.onNext(FieldChange(fieldId, validationType, value, prefix))
    }

    private data class FieldChange(val fieldId: String, val validationType: String, val value: String?, val prefix: String?)
}
