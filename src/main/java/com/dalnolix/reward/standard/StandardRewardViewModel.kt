/*
 * Drives a reward redemption form. Once initialize reads rewardId from the saved state, it
 * subscribes a form stream, a button-state stream, reward details and redeem confirmations, all
 * held in one CompositeDisposable that onCleared clears. Each form emitted by the repository
 * populates the stored values, registers field validators, and publishes its label and fields. It
 * then switches to the merged results of the registered validators, which are written into a
 * shared map. Text edits enter through submitValidation, are stored in formValues and forwarded to
 * the matching validator, and the button state is recomputed from the latest edit combined with
 * that map; redeemReward builds a payload from the stored values and reports progress, dismissal
 * and completion through subjects.
 */
package com.dalnolix.reward.standard

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.rx2.asObservable
import timber.log.Timber
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.dalnolix.app.presentation.ProgressButton
import com.dalnolix.reward.FormFieldMaps
import com.dalnolix.reward.FormSpec
import com.dalnolix.reward.RedeemConfirmationDialog
import com.dalnolix.reward.RewardResult as RedeemResult
import com.dalnolix.reward.RewardNameLoader
import com.dalnolix.reward.RewardRedeemer
import com.dalnolix.reward.RewardRedeemer2
import com.dalnolix.reward.ValidationResultChecker
import com.dalnolix.reward.data.RewardRedeemApi
import com.dalnolix.reward.InputField
import com.dalnolix.reward.presentation.ValueChanged as FieldValueChanged
import com.dalnolix.reward.validation.ValidationState
import com.dalnolix.reward.validation.ValidatorRegistry

/**
 * Results reach the view only through BehaviorSubjects, so a late subscriber still receives the
 * last value each one emitted.
 */
class StandardRewardViewModel(
    rewardFormRepository: RewardFormRepository,
    private val formValues: FormFieldMaps,
    private val redeemer: RewardRedeemer2,
    private val fieldValidations: ValidatorRegistry,
    private val validationResultsChecker: ValidationResultChecker,
    private val rewardDetailsGetter: RewardDetailsMapper,
    private val redeemConfirmationDialogProvider: RewardRedeemer,
    private val computationScheduler: Scheduler,
    private val rewardService: RewardRedeemApi,
    private val redeemerBodyCreator: RedemptionPayloadBuilder,
    private val rewardTypeGetter: RewardNameLoader,
    private val stateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Set once from SavedStateHandle in initialize, and every stream that uses it is started only
     * after that; whether it is initialized is also what stops initialize from running twice.
     */
    private lateinit var rewardId: String

    val rewardDetailsSubject: BehaviorSubject<RewardDetails> = BehaviorSubject.create()
    val redeemedSubject: BehaviorSubject<String> = BehaviorSubject.create()
    val errorSubject: BehaviorSubject<List<InputField>> = BehaviorSubject.create()
    /**
     * Starts with an empty map so this side of combineLatest already has a value before any
     * validator reports.
     */
    private val validationMapSubject: BehaviorSubject<Map<String, ValidationState>> =
        BehaviorSubject.createDefault(mapOf())
    val validationValues: Observable<Collection<ValidationState>> =
        validationMapSubject.map { it.values }
    val buttonState: BehaviorSubject<ProgressButton.ButtonState> = BehaviorSubject.create()
    val rewardResultSubject: BehaviorSubject<RedeemConfirmationDialog> = BehaviorSubject.create()
    val completedSubject: BehaviorSubject<RedeemResult.Success> = BehaviorSubject.create()
    val dismissSubject: BehaviorSubject<Unit> = BehaviorSubject.create()
    /**
     * Every UI edit is pushed here, and the latest one is replayed to a new subscriber.
     */
    private val validationEventSubject: BehaviorSubject<FieldValueChanged> = BehaviorSubject.create()
    private val disposables = CompositeDisposable()

    private val resetFormAction: Consumer<FormSpec> = Consumer { formSpec ->
        applyFormReset(formSpec)
    }

    private val showErrorsAction: Consumer<FormSpec> = Consumer { formSpec ->
        validateFields(formSpec)
    }

    private val pendingRewardAction: Consumer<FormSpec> = Consumer { formSpec ->
        markLoading(formSpec)
    }

    private val navigateAction: Consumer<FormSpec> = Consumer { formSpec ->
        notifyRewardId(formSpec)
    }

    /**
     * Nothing runs until disposeAddressStream subscribes. The four doOnNext steps run in
     * declaration order for each form, so validateFields has run before collectValidations reads
     * addressValidators; switchMap drops the previous form's merged results when a new form
     * arrives.
     */
    private val redeemRequestStream: Observable<ValidationState> = rewardFormRepository
        .observeForm()
        .asObservable()
        .observeOn(computationScheduler)
        .doOnNext(resetFormAction)
        .doOnNext(showErrorsAction)
        .doOnNext(pendingRewardAction)
        .doOnNext(navigateAction)
        .switchMap {
            collectValidations(it)
        }
        .doOnError(Timber::e)

    private val fieldValidationListener: Consumer<ValidationState> = Consumer { validation ->
        storeFieldValidation(validation)
    }

    /**
     * publish shares a single subscription to the subject among the operators built in
     * buildAddressStream.
     */
    private val addressChangeStream: Observable<FieldValueChanged> = validationEventSubject.publish {
        buildAddressStream(it)
    }

    /**
     * combineLatest emits only after both sides have emitted, so no button state appears until the
     * first field edit, despite the map's empty default; after that, either a new edit or a new
     * validation map recomputes it.
     */
    private val combinedStream: Observable<ProgressButton.ButtonState> = Observable.combineLatest(
        addressChangeStream.observeOn(computationScheduler),
        validationMapSubject.observeOn(computationScheduler)
    ) { addressChanged, fieldValidationResutls ->
        computeButtonState(addressChanged, fieldValidationResutls)
    }.doOnError(Timber::e)


    /**
     * Forwards each confirmation dialog emitted for this rewardId to rewardResultSubject.
     */
    private fun subscribeRedeemConfirmations() {
        disposables.add(
            redeemConfirmationDialogProvider.redeem(rewardId)
                .doOnNext {
                    rewardResultSubject.onNext(it)
                }.subscribe()
        )
    }

    private fun loadRewardDetails() {
        disposables.add(
            rewardDetailsGetter.getRewardDetails(rewardId)
                .doOnNext {
                    rewardDetailsSubject.onNext(it)
                }.subscribe()
        )
    }

    private fun validateFields(formSpec: FormSpec) {
        // Registers validators for the form's fields, with empty lists for the other two
        // arguments.
        fieldValidations.registerValidators(formSpec.fields, emptyList(), emptyList())
    }

    private fun notifyRewardId(formSpec: FormSpec) {
        errorSubject.onNext(formSpec.fields)
    }

    /**
     * A later result for the same fieldId replaces the earlier one, so the map holds one state per
     * field, and the whole map is re-emitted each time.
     */
    private fun storeFieldValidation(validation: ValidationState) {
        fieldValidations.addressResults[validation.fieldId] = validation
        validationMapSubject.onNext(fieldValidations.addressResults)
    }

    /**
     * The value is stored before it is forwarded to the validator, so formValues already holds the
     * edit when validation is submitted.
     */
    private fun buildAddressStream(addressValueChangedObservable: Observable<FieldValueChanged>): ObservableSource<FieldValueChanged> {
        return addressValueChangedObservable.observeOn(computationScheduler)
            .doOnNext {
                storeFieldValue(it)
            }.doOnNext {
                applyFieldChange(it)
            }
    }

    private fun storeFieldValue(event: FieldValueChanged) {
        formValues.addressValues[event.fieldId] = event.value
    }

    private fun applyFieldChange(event: FieldValueChanged) {
        // Throws if no validator is registered for the fieldId, so edits must only arrive for
        // fields of a form that redeemRequestStream has already processed.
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
        // Only the validation map decides the state; the edit event serves just to trigger the
        // recompute.
        return if (validationResultsChecker.containsOnlyInvalidResults(fieldValidationResults)) {
            ProgressButton.ButtonState.ENABLE
        } else {
            ProgressButton.ButtonState.DISABLE
        }
    }

    /**
     * Merges the results stream of every registered validator; with no validators the merge
     * completes at once, so no validation state is stored for that form.
     */
    private fun collectValidations(it: FormSpec): ObservableSource<ValidationState> {
        val listOfFieldValidations =
            fieldValidations.addressValidators.map { it.value.results }
        return Observable.merge(listOfFieldValidations)
            .doOnNext(fieldValidationListener)
    }

    private fun markLoading(it: FormSpec) {
        redeemedSubject.onNext(it.label)
    }

    private fun applyFormReset(formSpec: FormSpec) {
        formValues.populateFields(formSpec.fields)
    }

    /**
     * The payload combines the values stored by storeFieldValue, the rewardId and the loaded name;
     * redeemWithParams is called once here, while the request handed to redeemer is built.
     */
    private fun buildRedeemStream(it: String): ObservableSource<RedeemResult.Success> {
        val requestObservable = redeemer.redeem(
            rewardId,
            rewardService
                .redeemWithParams(
                    redeemerBodyCreator
                        .buildPayload(formValues.addressValues, rewardId, it)
                )
        )

        // Every result first updates the button or dismissal state, and only Success passes on to
        // completedSubject; for example, Idle followed by Success gives IN_PROGRESS, then IDLE,
        // then one completion.
        return requestObservable.doOnNext {
            handleRedeemResult(it)
        }.filter { isRedeemCompleted(it) }
            .ofType(RedeemResult.Success::class.java).doOnNext {
                completedSubject.onNext(it)
            }
    }

    private fun isRedeemCompleted(it: RedeemResult): Boolean {
        return it is RedeemResult.Success
    }

    private fun handleRedeemResult(it: RedeemResult) {
        // Idle shows progress, while both Success and Error return the button to IDLE, and Error
        // also signals dismissSubject.
        when (it) {
            is RedeemResult.Idle -> {
                buttonState.onNext(ProgressButton.ButtonState.IN_PROGRESS)
            }
            is RedeemResult.Success -> {
                buttonState.onNext(ProgressButton.ButtonState.IDLE)
            }
            is RedeemResult.Error -> {
                dismissSubject.onNext(Unit)
                buttonState.onNext(ProgressButton.ButtonState.IDLE)
            }
        }
    }

    /**
     * Called only from initialize, after rewardId is set, which loadRewardDetails and
     * subscribeRedeemConfirmations need.
     */
    private fun startStreams() {
        disposeAddressStream()
        subscribeButtonState()
        loadRewardDetails()
        subscribeRedeemConfirmations()
    }

    private fun subscribeButtonState() {
        disposables.add(
            combinedStream
                .doOnNext {
                    // This writes to the same subject that handleRedeemResult writes during
                    // redemption, so whichever emits last sets the shown state.
                    buttonState.onNext(it)
                }.subscribe()
        )
    }

    /**
     * Subscribes redeemRequestStream and keeps its disposable so that onCleared stops it.
     */
    private fun disposeAddressStream() {
        disposables.add(
            redeemRequestStream.subscribe()
        )
    }

    /**
     * A null text or prefix stays null in the event rather than becoming a string.
     */
    fun submitValidation(
        id: String,
        validationType: String,
        it: CharSequence?,
        prefix: CharSequence?
    ) {
        validationEventSubject.onNext(
            FieldValueChanged(
                fieldId = id,
                validationType = validationType,
                value = it?.toString(),
                prefix = prefix?.toString()
            )
        )
    }

    fun initialize() {
        // The guard turns repeated calls into no-ops; a missing rewardId key throws.
        if (!this::rewardId.isInitialized) {
            rewardId = stateHandle["rewardId"]!!
            startStreams()
        }
    }

    fun showConfirmationDialog() {
        redeemConfirmationDialogProvider.requestRedeem()
    }

    /**
     * take(1) uses only the first loaded name, and concatMap starts one redeem request for it; the
     * returned Boolean is whether the CompositeDisposable accepted the subscription, which is
     * false only once it is disposed.
     */
    fun redeemReward(): Boolean {
        return disposables.add(
            rewardTypeGetter.loadRewardName(rewardId)
                .take(1)
                .concatMap { result ->
                    buildRedeemStream(result)
                }
                .subscribe()
        )
    }

    override fun onCleared() {
        // clear disposes every stored subscription but leaves the container usable.
        disposables.clear()
    }

    fun isFormComplete(): Boolean {
        // Completion is judged only by formValues reporting changes, not by the validation
        // results.
        return formValues.hasChanges()
    }
}
