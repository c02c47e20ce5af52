/*
 * Drives a PayPal reward redeem form and exposes its state to the UI as BehaviorSubjects that
 * replay their latest value. Once initialize reads the reward id, each form definition registers
 * validators, fills stored values and publishes the fields. A switchMap then merges header clicks
 * and validator results into headers and the two error maps. Field edits are stored in formValues
 * and pushed to their validator, and combineLatest folds the latest edit, checkbox, headers and
 * errors into a button state. Redeeming loads the reward name once, posts the values and reports
 * through buttonState, redeemFailed and dismissed.
 */
package com.dalnolix.reward.paypal

import io.reactivex.Observable
import io.reactivex.ObservableTransformer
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
import com.dalnolix.reward.InputField
import com.dalnolix.reward.RedeemConfirmationDialog
import com.dalnolix.reward.RewardResult as RedeemResult
import com.dalnolix.reward.RewardRedeemer2
import com.dalnolix.reward.RewardNameLoader
import com.dalnolix.reward.RewardRedeemer
import com.dalnolix.reward.cash.headers.Headers
import com.dalnolix.reward.cash.headers.HeadersSelector
import com.dalnolix.reward.data.RewardRedeemApi
import com.dalnolix.reward.paypal.data.PaypalRewardRedeemBody
import com.dalnolix.reward.presentation.ResultState
import com.dalnolix.reward.presentation.ValueChanged as FieldValueChanged
import com.dalnolix.reward.presentation.RewardTitleProvider
import com.dalnolix.reward.validation.ValidationState
import com.dalnolix.reward.validation.ValidatorRegistry

/**
 * The maps in formValues and fieldValidations are written inside the streams on
 * computationScheduler and read again when the redeem body is built.
 */
internal class PaypalRedeemViewModel(
    formRepository: PaypalFormRepository,
    private val titleProvider: RewardTitleProvider,
    private val redeemConfirmationDialogProvider: RewardRedeemer,
    private val formValues: FormFieldMaps,
    private val fieldValidations: ValidatorRegistry,
    private val headersProvider: HeadersSelector,
    private val buttonStateProvider: PaypalFormButtonStateProvider,
    private val redeemer: RewardRedeemer2,
    private val computationScheduler: Scheduler,
    private val rewardService: RewardRedeemApi,
    private val rewardTypeGetter: RewardNameLoader,
    private val stateHandle: SavedStateHandle,
) : ViewModel() {

    val accountSubject = BehaviorSubject.create<List<InputField>>()

    val title = BehaviorSubject.create<String>()

    val buttonState = BehaviorSubject.create<ProgressButton.ButtonState>()

    val addressSubject = BehaviorSubject.create<List<InputField>>()

    val headers = BehaviorSubject.create<Headers>()

    /**
     * Starts with an empty map so formValidity's combineLatest can fire before any address field
     * has been validated.
     */
    val addressErrors = BehaviorSubject.createDefault<Map<String, ValidationState>>(emptyMap())

    val accountErrors = BehaviorSubject.createDefault<Map<String, ValidationState>>(emptyMap())

    val responsibilityChecked = BehaviorSubject.createDefault<Boolean>(false)

    val submitClicks = BehaviorSubject.create<RedeemConfirmationDialog>()

    /**
     * Receives each successful redeem result, and as a BehaviorSubject it replays the last one to
     * a subscriber that attaches later.
     */
    val dismissed = BehaviorSubject.create<RedeemResult.Success>()

    val redeemFailed = BehaviorSubject.create<Unit>()

    private val disposables =
        CompositeDisposable()
    /**
     * Holds the last header click, and the Valid default makes each new form emit headers as soon
     * as the switchMap subscribes to it.
     */
    private val headerAction = BehaviorSubject.createDefault<ResultState>(ResultState.Valid)

    /**
     * Set once by initialize, which checks isInitialized so that repeated calls do not bind the
     * streams twice.
     */
    private lateinit var rewardId: String

    private val formUpdatedConsumer = Consumer<PaypalFormRepository.PaypalForm> {
        formValues.populateFields(it.addressForm.fields, it.accountForm.fields)
    }
    private val formLoadedConsumer = Consumer<PaypalFormRepository.PaypalForm> {
        addressSubject.onNext(it.addressForm.fields)
        accountSubject.onNext(it.accountForm.fields)
    }
    private val formCreatedConsumer = Consumer<PaypalFormRepository.PaypalForm> {
        fieldValidations.registerValidators(it.addressForm.fields, it.accountForm.fields)
    }
    /**
     * The doOnNext order matters: validators are registered before the switchMap reads
     * addressValidators and accountValidators, so each form's merge includes its fields' result
     * streams. The lambda runs per emission, after construction, so it can use transformers
     * declared below it. A new form disposes the previous form's header and validation
     * subscriptions, and nothing runs until connectForm subscribes.
     */
    private val formConnectable =
        formRepository.observeForms().asObservable()
            .observeOn(computationScheduler)
            .doOnNext(formCreatedConsumer)
            .doOnNext(formUpdatedConsumer)
            .doOnNext(formLoadedConsumer)
            .switchMap { paypalForm: PaypalFormRepository.PaypalForm ->
                Observable.merge(
                    headerAction.compose(headerTransformer(paypalForm)),
                    Observable.merge(fieldValidations.addressValidators.map { it.value.results })
                        .compose(addressValidationsTransformer),
                    Observable.merge(fieldValidations.accountValidators.map { it.value.results })
                        .compose(accountValidationsTransformer),
                )
            }
            .doOnError(Timber::e)

    private val addressChangedSubject = BehaviorSubject.create<FieldValueChanged>()
    private val accountChangedSubject = BehaviorSubject.create<FieldValueChanged>()

    // Stores each address validation result and publishes the whole result map.
    private val addressValidationsTransformer = ObservableTransformer<ValidationState, Unit> { addressValidationsObservable ->
        addressValidationsObservable.observeOn(computationScheduler)
            .doOnNext { fieldValidations.addressResults[it.fieldId] = it }
            .map { fieldValidations.addressResults.toMap() }
            .doOnNext(addressErrors::onNext)
            .map { Unit }
    }

    // Stores each account validation result and publishes the whole result map.
    private val accountValidationsTransformer = ObservableTransformer<ValidationState, Unit> { accountValidationsObservable ->
        accountValidationsObservable.observeOn(computationScheduler)
            .doOnNext { fieldValidations.accountResults[it.fieldId] = it }
            .map { fieldValidations.accountResults.toMap() }
            .doOnNext(accountErrors::onNext)
            .map { Unit }
    }

    // Stores the new address value and runs the field's validator.
    private val addressValueChangedTransformer = ObservableTransformer<FieldValueChanged, FieldValueChanged> { addressValueChangedObservable ->
        addressValueChangedObservable.observeOn(computationScheduler)
            .doOnNext { formValues.addressValues[it.fieldId] = it.value }
            .doOnNext { fieldValidations.addressValidators[it.fieldId]!!.submitChange(it.fieldId, it.validationType, it.value, it.prefix) }
    }

    // Stores the new account value and runs the field's validator.
    private val accountValueChangedTransformer = ObservableTransformer<FieldValueChanged, FieldValueChanged> { accountValueChangedObservable ->
        accountValueChangedObservable.observeOn(computationScheduler)
            .doOnNext { formValues.accountValues[it.fieldId] = it.value }
            .doOnNext { fieldValidations.accountValidators[it.fieldId]!!.submitChange(it.fieldId, it.validationType, it.value, it.prefix) }
    }

    /**
     * compose runs during construction, so the four transformers must be initialized above this
     * line; if they were moved below it, compose would receive an uninitialized field. Each edit
     * is emitted after it has been stored and handed to its validator.
     */
    private val valueChanges = Observable.merge(
        addressChangedSubject.compose(addressValueChangedTransformer),
        accountChangedSubject.compose(accountValueChangedTransformer),
    )

    /**
     * combineLatest waits for every source to emit once. The error maps and checkbox have
     * defaults, and headers arrives after the form loads, but valueChanges emits only after the
     * first field edit, so no button state is published until the user types. From then on, a
     * change in any source recomputes the state from the latest value of each.
     */
    private val formValidity = Observable.combineLatest(
        valueChanges,
        responsibilityChecked.observeOn(computationScheduler),
        headers.observeOn(computationScheduler),
        addressErrors.observeOn(computationScheduler),
        accountErrors.observeOn(computationScheduler),
    ) { _: FieldValueChanged,
        isResponsibilityChecked: Boolean,
        headers: Headers,
        addressFieldValidationResults: Map<String, ValidationState>,
        accountFieldValidationResults: Map<String, ValidationState> ->
        buttonStateProvider.getButtonState(
            PaypalFormButtonStateProvider.FormState(
                isResponsibilityChecked,
                headers.addressHeaderState.isActivated,
                headers.accountHeaderState.isActivated,
                addressFieldValidationResults,
                accountFieldValidationResults,
            )
        )
    }
    private val progressButtonState = formValidity
        .doOnError(Timber::e)

    /**
     * connectForm comes first because it subscribes the form stream that feeds headers and the
     * error maps, and the other three calls need rewardId, which initialize sets before calling
     * this.
     */
    private fun bindStreams() {
        connectForm()
        observeTitle()
        subscribeButtonState()
        observeRedeemConfirmation()
    }

    private fun connectForm() {
        disposables.add(formConnectable.subscribe())
    }

    private fun observeTitle() {
        disposables.add(
            titleProvider.observeTitle(rewardId)
                .doOnNext(title::onNext)
                .subscribe()
        )
    }

    private fun subscribeButtonState() {
        disposables.add(
            progressButtonState
                .doOnNext(buttonState::onNext)
                .subscribe()
        )
    }

    private fun observeRedeemConfirmation() {
        disposables.add(
            redeemConfirmationDialogProvider.redeem(rewardId)
                .doOnNext(submitClicks::onNext)
                .subscribe()
        )
    }

    // Maps header clicks of the given form to header states.
    private fun headerTransformer(formsDefinition: PaypalFormRepository.PaypalForm) =
        ObservableTransformer<ResultState, Unit> { headerClickedObservable ->
            headerClickedObservable.observeOn(computationScheduler)
                .map { headerClicked ->
                    headersProvider.selectHeaders(formsDefinition.addressForm.label, formsDefinition.accountForm.label, headerClicked)
                }
                .doOnNext(headers::onNext)
                .map { Unit }
        }

    /**
     * Both read headers.value with !!, so they throw if no headers have been published yet, that
     * is, before a form has loaded.
     */
    private fun isAccountHeaderOnly() = !headers.value!!.addressHeaderState.isActivated && headers.value!!.accountHeaderState.isActivated
    private fun isAddressHeaderOnly() = headers.value!!.addressHeaderState.isActivated && !headers.value!!.accountHeaderState.isActivated

    fun initialize() {
        if (!::rewardId.isInitialized) {
            // Throws if the saved state holds no "rewardId" entry.
            rewardId = stateHandle.get<String>("rewardId")!!
            bindStreams()
        }
    }

    /**
     * Works as a two-step flow. With only the address header active, the click opens the account
     * header instead; with only the account header active, it asks the redeemer to confirm. Both
     * or neither active throws IllegalStateException.
     */
    fun onRedeemClicked() {
        when {
            isAddressHeaderOnly() -> emitAccountHeaderClick()
            isAccountHeaderOnly() -> redeemConfirmationDialogProvider.requestRedeem()
            else -> error("Exactly one header has to be activated.")
        }
    }

    /**
     * Takes only the first reward name emitted and redeems with it. The Boolean is
     * CompositeDisposable.add's result, which is true unless the composite has been disposed; it
     * does not report the outcome of the redeem.
     */
    fun redeemIfRewardTypeValid(): Boolean {
        val obs =
            rewardTypeGetter.loadRewardName(rewardId).take(1L)
                .concatMap { rewardType: String -> redeemWithRewardType(rewardType) }
                .subscribe()

        return disposables.add(obs)
    }

    /**
     * Idle shows the button as in progress, Success and Error both return it to idle, and Error
     * also signals redeemFailed.
     */
    private fun handleRedeemResult(state: RedeemResult) {
        when (state) {
            is RedeemResult.Idle -> buttonState.onNext(ProgressButton.ButtonState.IN_PROGRESS)
            is RedeemResult.Success -> buttonState.onNext(ProgressButton.ButtonState.IDLE)
            is RedeemResult.Error -> {
                redeemFailed.onNext(Unit)
                buttonState.onNext(ProgressButton.ButtonState.IDLE)
            }
        }
    }

    /**
     * Null address values are dropped from the body, and the account map must hold a non-null
     * "email" entry, otherwise getValue or !! throws. Every result updates the button through
     * handleRedeemResult, but only Success results continue on to dismissed.
     */
    private fun redeemWithRewardType(rewardType: String): Observable<RedeemResult.Success> {
        return redeemer.redeem(
            rewardId,
            rewardService.redeemPaypal(
                PaypalRewardRedeemBody(
                    formValues.addressValues.filterValues { it != null }.mapValues { it.value!! },
                    rewardId,
                    formValues.accountValues.getValue("email")!!,
                    rewardType
                )
            )
        )
            .doOnNext(::handleRedeemResult)
            .filter { it is RedeemResult.Success }
            .ofType(RedeemResult.Success::class.java)
            .doOnNext(dismissed::onNext)
    }

    /**
     * Header clicks go through headerAction into headerTransformer, which asks headersProvider for
     * the new headers; account clicks are sent as Invalid and address clicks as Valid.
     */
    fun emitAccountHeaderClick() {
        headerAction.onNext(ResultState.Invalid)
    }

    fun emitAddressHeaderClick() {
        headerAction.onNext(ResultState.Valid)
    }

    /**
     * The text becomes a String, with null kept as null, and the validator for id must already be
     * registered because the transformer looks it up with !!.
     */
    fun onAccountValueChanged(id: String, validationType: String, text: CharSequence?, key: String?) {
        accountChangedSubject.onNext(FieldValueChanged(id, validationType, text?.toString(), key))
    }

    fun onAddressValueChanged(id: String, validationType: String, text: CharSequence?, key: String?) {
        addressChangedSubject.onNext(FieldValueChanged(id, validationType, text?.toString(), key))
    }

    fun setResponsibilityChecked(checked: Boolean) {
        responsibilityChecked.onNext(!checked)
    }

    fun isFormValid() = formValues.hasChanges()

    /**
     * clear disposes every subscription but leaves the composite usable.
     */
    override fun onCleared() {
        disposables.clear()
    }
}
