/*
 * Runs a reward redemption form. Each form from formRepository has its fields stored in formValues
 * and its validations reset, and each field's validation results are kept in a map keyed by field
 * id. Edits come in through updateField, are written to formValues and are checked by that field's
 * validation. The redeem button is enabled only while every result in the map is valid. initialize
 * must run first, because it sets the reward id that the subscriptions and redeem read, and each
 * redeem result then moves the button between in-progress and idle.
 */
package com.dalnolix.reward.standard

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.dalnolix.app.presentation.ProgressButton.ProgressState
import com.dalnolix.reward.AddressForm
import com.dalnolix.reward.ConfirmationResult
import com.dalnolix.reward.FormField
import com.dalnolix.reward.FormValues
import com.dalnolix.reward.RedeemConfirmationDialog
import com.dalnolix.reward.Redeemer
import com.dalnolix.reward.RewardTypeGetter
import com.dalnolix.reward.ValidationResultsChecker
import com.dalnolix.reward.RedeemResult
import com.dalnolix.reward.data.RewardService
import com.dalnolix.reward.presentation.ValueChanged
import com.dalnolix.reward.validation.FieldValidations
import com.dalnolix.reward.validation.ValidationResult
import e2.f

class StandardRewardFormViewModel(
    formRepository: FormRepository,
    private val formValues: FormValues,
    private val redeemer: Redeemer,
    private val fieldValidations: FieldValidations,
    private val validationResultsChecker: ValidationResultsChecker,
    private val rewardDetailsGetter: RewardDetailsGetter,
    private val redeemConfirmationDialogProvider: RedeemConfirmationDialog,
    private val computationScheduler: s0.x_2,
    private val rewardService: RewardService,
    private val redeemerBodyCreator: RedeemerBodyCreator,
    private val rewardTypeGetter: RewardTypeGetter,
    private val stateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Set only in initialize, so calling redeem before initialize throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var rewardId: String

    private val rewardDetailsSubject = s1.a_2.w0<RewardDetails>()
    private val textValueSubject = s1.a_2.w0<String>()

    private val availableOptionsSubject = s1.a_2.w0<List<FormField>>()

    /**
     * Seeded with emptyMap() and replaced as a whole on every update, so it always holds the full
     * set of results collected since the last form.
     */
    private val fieldValidationResultMap =
        s1.a_2.x0<Map<String, ValidationResult>>(emptyMap())

    private val fieldValidationResults =
        fieldValidationResultMap.R { it.values }

    private val buttonStateSubject = s1.a_2.w0<ProgressState>()

    val buttonState: s1.a_2<ProgressState> = buttonStateSubject

    val fieldValidationResultsFlow: s0.r_2<Collection<ValidationResult>> =
        fieldValidationResults

    val availableOptions: s1.a_2<List<FormField>> = availableOptionsSubject

    val textValue: s1.a_2<String> = textValueSubject

    private val rewardSubject = s1.a_2.w0<ConfirmationResult>()
    private val redeemResultSubject = s1.a_2.w0<RedeemResult.RedeemSuccess>()
    private val redeemSuccessSubject = s1.a_2.w0<Unit>()

    val redeemResult: s1.a_2<RedeemResult.RedeemSuccess> = redeemResultSubject
    val rewardSubjectFlow: s1.a_2<ConfirmationResult> = rewardSubject
    val redeemSuccess: s1.a_2<Unit> = redeemSuccessSubject
    val rewardDetailsSubjectFlow: s1.a_2<RewardDetails> = rewardDetailsSubject

    private val valueChangedSubject = s1.a_2.w0<ValueChanged>()

    private val disposables = w0.b()

    private fun updateAvailableOptions(form: AddressForm) {
        availableOptionsSubject.e(form.fields)
    }

    /**
     * Results are keyed by field id, so a newer result for the same field replaces the older one
     * before the whole map is pushed.
     */
    private fun updateValidationResult(validationResult: ValidationResult) {
        fieldValidations.results().apply {
            put(validationResult.fieldId(), validationResult)
        }

        fieldValidationResultMap.e(
            fieldValidations.results()
        )
    }

    private fun pushTextValue(form: AddressForm) {
        textValueSubject.e(form.text)
    }

    private fun resetFieldValidation(form: AddressForm) {
        // Passes the new form's fields with two empty lists, so validations left over from an
        // earlier form no longer apply.
        fieldValidations.configure(form.fields, emptyList(), emptyList())
    }

    /**
     * Validation starts before the button-state subscription, so the button has results to read as
     * soon as there are any.
     */
    private fun subscribeAll() {
        subscribeValidationErrors()
        subscribeButtonState()
        loadRewardDetails()
        loadReward()
    }

    private fun subscribeButtonState() {
        redeemButtonState
            .C(buttonStateSubject::e)
            .e0()
            .also(disposables::b)
    }

    private fun subscribeValidationErrors() =
        validationErrors
            .e0()
            .also(disposables::b)

    private fun loadReward() = redeemConfirmationDialogProvider
        .observe(rewardId)
        .C(rewardSubject::e)
        .e0()
        .also(disposables::b)

    private fun loadRewardDetails() = rewardDetailsGetter.get(rewardId)
        .C(rewardDetailsSubject::e)
        .e0()
        .also(disposables::b)

    /**
     * The form steps below are chained in this order: store field values, reset validations, push
     * text, push options. Validations must be reconfigured before fieldValidations.validations()
     * is read in the block that follows.
     */
    private val formValuesUpdater = z0.e_2<AddressForm> { formValues.setFields(it.fields) }

    private val validationResetter = z0.e_2<AddressForm>(::resetFieldValidation)

    private val textValueUpdater = z0.e_2<AddressForm>(::pushTextValue)

    private val fieldValueUpdater = z0.e_2<AddressForm>(::updateAvailableOptions)

    private val fieldValidationUpdater = z0.e_2<ValidationResult>(::updateValidationResult)

    /**
     * Property initializers run in declaration order, so this must stay below the updaters it
     * uses. Likewise, redeemButtonState must stay below addressValueChanges and
     * addressChangeMapper, or they would still be null here.
     */
    private val validationErrors: s0.r_2<ValidationResult> = formRepository.observeForm()
        .f()
        .X(computationScheduler)
        .C(formValuesUpdater)
        .C(validationResetter)
        .C(textValueUpdater)
        .C(fieldValueUpdater)
        .l0 {
            // Uses the validations configured for the current form, so results are followed only
            // for that form's fields.
            s0.r_2.S(
                fieldValidations.validations().map { (_, value) ->
                    value.observeResults()
                }
            ).C(fieldValidationUpdater)
        }
        .B {
            g3.a_2.d(it)
        }

    private val addressChangeMapper =
        s0.v_2<ValueChanged, ValueChanged> { addressValueChangedObservable ->
            addressValueChangedObservable
                .X(computationScheduler)
                .C {
                    // The raw value is stored before validation, so formValues holds the latest
                    // edit even if it fails validation.
                    formValues.values()[it.id] = it.value
                }
                .C {
                    // The !! throws if the edited id has no configured validation, for example
                    // when updateField gets an id that is not in the current form.
                    fieldValidations.validations()[it.id]!!
                        .validate(it.id, it.value, it.validationType)
                }
        }

    private val addressValueChanges = valueChangedSubject
        .n(addressChangeMapper)

    /**
     * The lambda ignores the edit itself and looks only at the result map, so the button depends
     * entirely on validationResultsChecker.allValid. For example, one invalid result among three
     * gives DISABLE.
     */
    private val redeemButtonState: s0.r_2<ProgressState> = s0.r_2.k(
        addressValueChanges.X(computationScheduler),
        fieldValidationResultMap.X(computationScheduler),
    ) { _, fieldValidationResults ->
        if (validationResultsChecker.allValid(fieldValidationResults)) ProgressState.ENABLE else ProgressState.DISABLE
    }
        .B { g3.a_2.d(it) }

    private fun handleRedeemResult(redeemResult: RedeemResult) {
        // Both success and failure put the button back to IDLE, and Loading shows progress. Any
        // other result leaves the button as it is.
        when (redeemResult) {
            is RedeemResult.Loading -> buttonStateSubject.e(ProgressState.IN_PROGRESS)
            is RedeemResult.RedeemSuccess -> buttonStateSubject.e(ProgressState.IDLE)
            is RedeemResult.Failure -> {
                redeemSuccessSubject.e(Unit)
                buttonStateSubject.e(ProgressState.IDLE)
            }

            else -> Unit
        }
    }

    /**
     * The CharSequence becomes a String, and null stays null.
     */
    fun updateField(id: String, value: CharSequence?, validationType: String) =
        valueChangedSubject.e(
            ValueChanged(
                id,
                value?.toString(),
                validationType
            )
        )

    // Reads the reward id once and starts all subscriptions.
    fun initialize() {
        // The guard makes repeat calls do nothing, so the subscriptions are not doubled. The !!
        // throws if the saved state has no "rewardId".
        if (!::rewardId.isInitialized) {
            rewardId = stateHandle.get<String>("rewardId")!!
            subscribeAll()
        }
    }

    fun dismissConfirmation() = redeemConfirmationDialogProvider.dismiss()

    /**
     * The body is built from formValues.values() at the moment the reward type arrives, so later
     * edits are not part of it. Only RedeemSuccess results reach redeemResult.
     */
    fun redeem(): Boolean = rewardTypeGetter.get(rewardId)
        .n0(1)
        .q { rewardType ->
            redeemer.redeem(
                rewardId,
                redeemerBodyCreator
                    .create(
                        formValues.values(),
                        rewardId,
                        rewardType,
                    )
                    .let(rewardService::prepareBody),
            )
                .C(::handleRedeemResult)
                .E { it is RedeemResult.RedeemSuccess }
                .g(RedeemResult.RedeemSuccess::class.java)
                .C(redeemResult::e)
        }
        .e0()
        .let(disposables::b)

    /**
     * Asks formValues directly, separately from the validation-result map that drives the button
     * state.
     */
    fun isFormValid(): Boolean = formValues.isValid()

    override fun onCleared() {
        // Every subscription result from subscribeAll and redeem was passed to disposables, and
        // this is the one place it is acted on.
        disposables.d()
    }
}
