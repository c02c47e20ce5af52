package com.dalnolix.reward.standard

import D0.f
import Q.r_2
import Q.u_2
import Q.x_2
import U.b_2
import X.e_2
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.dalnolix.app.presentation.ProgressButton
import com.dalnolix.reward.FormFieldMaps
import com.dalnolix.reward.FormSpec
import com.dalnolix.reward.RedeemConfirmationDialog
import com.dalnolix.reward.RedeemResult
import com.dalnolix.reward.RewardNameLoader
import com.dalnolix.reward.RewardRedeemer
import com.dalnolix.reward.RewardRedeemer2
import com.dalnolix.reward.ValidationResultChecker
import com.dalnolix.reward.data.RewardRedeemApi
import com.dalnolix.reward.presentation.FieldValueChanged
import com.dalnolix.reward.validation.ValidationState
import com.dalnolix.reward.validation.ValidatorRegistry
import q0.a_2

class StandardRewardViewModel(
    rewardFormRepository: RewardFormRepository,
    private val formValues: FormFieldMaps,
    private val redeemer: RewardRedeemer2,
    private val fieldValidations: ValidatorRegistry,
    private val validationResultsChecker: ValidationResultChecker,
    private val rewardDetailsGetter: RewardDetailsMapper,
    private val redeemConfirmationDialogProvider: RewardRedeemer,
    private val computationScheduler: x_2,
    private val rewardService: RewardRedeemApi,
    private val redeemerBodyCreator: RedemptionPayloadBuilder,
    private val rewardTypeGetter: RewardNameLoader,
    private val stateHandle: SavedStateHandle,
) : ViewModel() {

    private lateinit var rewardId: String

    val rewardDetailsSubject: a_2<RewardDetails> = a_2.x0()
    val redeemedSubject: a_2<String> = a_2.x0()
    val errorSubject: a_2<List<FormField>> = a_2.x0()
    private val validationMapSubject: a_2<Map<String, ValidationState>> =
        a_2.y0(mapOf())
    val validationValues: r_2<Collection<ValidationState>> =
        validationMapSubject.S { it.values }
    val buttonState: a_2<ProgressButton.ButtonState> = a_2.x0()
    val rewardResultSubject: a_2<RedeemConfirmationDialog> = a_2.x0()
    val completedSubject: a_2<RedeemResult.Success> = a_2.x0()
    val dismissSubject: a_2<Unit> = a_2.x0()
    private val validationEventSubject: a_2<FieldValueChanged> = a_2.x0()
    private val disposables = b_2()

    private val resetFormAction: e_2<FormSpec> = e_2 { formSpec ->
        applyFormReset(formSpec)
    }

    private val showErrorsAction: e_2<FormSpec> = e_2 { formSpec ->
        validateFields(formSpec)
    }

    private val pendingRewardAction: e_2<FormSpec> = e_2 { formSpec ->
        markLoading(formSpec)
    }

    private val navigateAction: e_2<FormSpec> = e_2 { formSpec ->
        notifyRewardId(formSpec)
    }

    /**
     * The steps run in this order: fill the form values, register validators for the fields,
     * publish the label, publish the fields, then collect results. collectValidations reads
     * addressValidators, so it must stay after the validator registration step.
     */
    private val redeemRequestStream: r_2<Any> = rewardFormRepository
        .observeForm()
        .f()
        .Y(computationScheduler)
        .C(resetFormAction)
        .C(showErrorsAction)
        .C(pendingRewardAction)
        .C(navigateAction)
        .m0 {
            collectValidations(it)
        }
        .B(P0.a_2::d)

    private val fieldValidationListener: e_2<ValidationState> = e_2 { validation ->
        storeFieldValidation(validation)
    }

    private val addressChangeStream: r_2<FieldValueChanged> = validationEventSubject.n {
        buildAddressStream(it)
    }

    private val combinedStream: r_2<ProgressButton.ButtonState> = r_2.k(
        addressChangeStream.Y(computationScheduler),
        validationMapSubject.Y(computationScheduler)
    ) { addressChanged, fieldValidationResutls ->
        computeButtonState(addressChanged, fieldValidationResutls)
    }.B(P0.a_2::d)


    private fun subscribeRedeemConfirmations() {
        disposables.a(
            redeemConfirmationDialogProvider.redeem(rewardId)
                .C {
                    rewardResultSubject.e(it)
                }.f0()
        )
    }

    private fun loadRewardDetails() {
        disposables.a(
            rewardDetailsGetter.getRewardDetails(rewardId)
                .C {
                    rewardDetailsSubject.e(it)
                }.f0()
        )
    }

    private fun validateFields(formSpec: FormSpec) {
        fieldValidations.registerValidators(formSpec.fields, emptyList(), emptyList())
    }

    private fun notifyRewardId(formSpec: FormSpec) {
        errorSubject.e(formSpec.fields)
    }

    private fun storeFieldValidation(validation: ValidationState) {
        // Keyed by fieldId, so a newer result for a field replaces the older one, and the whole
        // map is emitted after each change.
        fieldValidations.addressResults[validation.fieldId] = validation
        validationMapSubject.e(fieldValidations.addressResults)
    }

    private fun buildAddressStream(addressValueChangedObservable: r_2<FieldValueChanged>): u_2<FieldValueChanged> {
        return addressValueChangedObservable.Y(computationScheduler)
            .C {
                storeFieldValue(it)
            }.C {
                applyFieldChange(it)
            }
    }

    private fun storeFieldValue(event: FieldValueChanged) {
        // Only the latest value per field is kept, and it may be null.
        formValues.addressValues[event.fieldId] = event.value
    }

    private fun applyFieldChange(event: FieldValueChanged) {
        // Throws when addressValidators has no entry for event.fieldId, so field changes must only
        // arrive for ids that already have a validator.
        fieldValidations.addressValidators[event.fieldId]!!
            .submitChange(
                event.fieldId,
                event.validationType,
                event.value,
                event.prefix
            )
    }

    private fun computeButtonState(
        event: FieldValueChanged,
        fieldValidationResults: Map<String, ValidationState>
    ): ProgressButton.ButtonState {
        return if (validationResultsChecker.containsOnlyInvalidResults(fieldValidationResults)) {
            ProgressButton.ButtonState.ENABLE
        } else {
            ProgressButton.ButtonState.DISABLE
        }
    }

    /**
     * Takes the results of every validator present at this moment, so validators added later are
     * not collected. The FormSpec argument is not read.
     */
    private fun collectValidations(it: FormSpec): u_2<ValidationState> {
        val listOfFieldValidations =
            fieldValidations.addressValidators.map { it.value.results }
        return r_2.W(listOfFieldValidations)
            .C(fieldValidationListener)
    }

    private fun markLoading(it: FormSpec) {
        redeemedSubject.e(it.label)
    }

    private fun applyFormReset(formSpec: FormSpec) {
        formValues.populateFields(formSpec.fields)
    }

    /**
     * The payload uses the field values held at call time, so edits made after this call are not
     * sent.
     */
    private fun buildRedeemStream(it: String): u_2<RedeemResult.Success> {
        val requestObservable = redeemer.redeem(
            rewardId,
            rewardService
                .redeemWithParams(
                    redeemerBodyCreator
                        .buildPayload(formValues.addressValues, rewardId, it)
                )
        )

        // Every result updates the button, but only Success results reach completedSubject.
        return requestObservable.C {
            handleRedeemResult(it)
        }.E { isRedeemCompleted(it) }
            .g(RedeemResult.Success::class.java).C {
                completedSubject.e(it)
            }
    }

    private fun isRedeemCompleted(it: RedeemResult): Boolean {
        return it is RedeemResult.Success
    }

    /**
     * Idle sets the button to in progress. Success and Error both return it to idle, and Error
     * also emits on dismissSubject first.
     */
    private fun handleRedeemResult(it: RedeemResult) {
        when (it) {
            is RedeemResult.Idle -> {
                buttonState.e(ProgressButton.ButtonState.IN_PROGRESS)
            }
            is RedeemResult.Success -> {
                buttonState.e(ProgressButton.ButtonState.IDLE)
            }
            is RedeemResult.Error -> {
                dismissSubject.e(Unit)
                buttonState.e(ProgressButton.ButtonState.IDLE)
            }
        }
    }

    /**
     * disposeAddressStream adds the form stream to disposables rather than removing anything, so
     * every stream started here is released together in onCleared.
     */
    private fun startStreams() {
        disposeAddressStream()
        subscribeButtonState()
        loadRewardDetails()
        subscribeRedeemConfirmations()
    }

    private fun subscribeButtonState() {
        disposables.a(
            combinedStream
                .C {
                    buttonState.e(it)
                }.f0()
        )
    }

    private fun disposeAddressStream() {
        disposables.a(
            redeemRequestStream.f0()
        )
    }

    /**
     * A null text or prefix stays null instead of becoming the string "null".
     */
    fun submitValidation(
        id: String,
        validationType: String,
        it: CharSequence?,
        prefix: CharSequence?
    ) {
        validationEventSubject.e(
            FieldValueChanged(
                fieldId = id,
                validationType = validationType,
                value = it?.toString(),
                prefix = prefix?.toString()
            )
        )
    }

    fun initialize() {
        // Guarded so repeat calls neither reread rewardId nor start the streams a second time.
        if (!this::rewardId.isInitialized) {
            // Throws if the saved state has no "rewardId". Everything that reads rewardId must run
            // after this line.
            rewardId = stateHandle["rewardId"]!!
            startStreams()
        }
    }

    fun showConfirmationDialog() {
        redeemConfirmationDialogProvider.requestRedeem()
    }

    /**
     * Reads rewardId, so this needs initialize to have run first. Each call adds another entry to
     * disposables.
     */
    fun redeemReward(): Boolean {
        return disposables.a(
            rewardTypeGetter.loadRewardName(rewardId)
                .o0(1)
                .q { result ->
                    buildRedeemStream(result)
                }
                .f0()
        )
    }

    override fun onCleared() {
        disposables.d()
    }

    fun isFormComplete(): Boolean {
        return formValues.hasChanges()
    }
}
