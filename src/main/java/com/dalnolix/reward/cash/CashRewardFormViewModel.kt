/*
 * Drives a two-section cash reward redemption form, an address section and a bank account section,
 * by turning repository form definitions, field edits and header or checkbox taps into
 * BehaviorSubjects that the view observes. After initialize reads the reward id from saved state,
 * each forms emission fills the value maps and registers validators, then a switchMap wires header
 * selection, the bank field list and validation snapshots for the latest forms only. Each edit is
 * stored in FormFieldMaps and sent to its field's validator, and the edits, the account choice,
 * the checkbox, the headers and the validation maps together decide the progress button state.
 * Redeeming first moves from the address header to the bank header, then on confirmation sends a
 * body built from the stored values and reports progress, success and errors through subjects.
 * Every subscription lives in one CompositeDisposable that onCleared disposes.
 */
package com.dalnolix.reward.cash

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.dalnolix.app.presentation.ProgressButton
import com.dalnolix.reward.FormFieldMaps
import com.dalnolix.reward.FormSpec
import com.dalnolix.reward.InputField
import com.dalnolix.reward.RedeemConfirmationDialog
import com.dalnolix.reward.RewardNameLoader
import com.dalnolix.reward.RewardRedeemer
import com.dalnolix.reward.RewardRedeemer2
import com.dalnolix.reward.RewardResult as RedeemResult
import com.dalnolix.reward.cash.button.CashRewardButtonStateProvider
import com.dalnolix.reward.cash.headers.Headers
import com.dalnolix.reward.cash.headers.HeadersSelector
import com.dalnolix.reward.cash.redeem.CashRewardRedeemBodyMapper
import com.dalnolix.reward.data.RewardRedeemApi
import com.dalnolix.reward.presentation.ResultState
import com.dalnolix.reward.presentation.RewardTitleProvider
import com.dalnolix.reward.presentation.ValueChanged
import com.dalnolix.reward.validation.ValidationState
import com.dalnolix.reward.validation.ValidatorRegistry
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.rx2.asObservable
import timber.log.Timber

internal class CashRewardFormViewModel(
    formRepository: CashRewardRepository,
    private val formValues: FormFieldMaps,
    private val redeemer: RewardRedeemer2,
    private val fieldValidations: ValidatorRegistry,
    private val headersProvider: HeadersSelector,
    private val buttonStateProvider: CashRewardButtonStateProvider,
    private val titleProvider: RewardTitleProvider,
    private val redeemConfirmationDialogProvider: RewardRedeemer,
    private val computationScheduler: Scheduler,
    private val rewardService: RewardRedeemApi,
    private val redeemBodyCreator: CashRewardRedeemBodyMapper,
    private val rewardTypeGetter: RewardNameLoader,
    private val stateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Holds the reward title emitted by titleProvider, not the id itself; it is exposed through
     * getTitleSubject.
     */
    private val rewardIdSubject = BehaviorSubject.create<String>()
    private val headersSubject = BehaviorSubject.create<Headers>()
    private val addressFieldsSubject = BehaviorSubject.create<List<InputField>>()
    private val bankFieldsSubject = BehaviorSubject.create<List<InputField>>()
    /**
     * Starts at true, which makes bankFieldsTransformer show only the bank account form's own
     * fields until setBankAddressDiffers changes it.
     */
    private val bankAddressDiffers = BehaviorSubject.createDefault(true)
    private val responsibilityUnchecked = BehaviorSubject.createDefault(false)
    private val bankAccounts = BehaviorSubject.create<ExistingBankAccounts>()
    private val addressValidationResults =
        BehaviorSubject.createDefault<Map<String, ValidationState>>(emptyMap())
    private val bankValidationResults = BehaviorSubject.createDefault<Map<String, ValidationState>>(emptyMap())
    private val progressButtonState = BehaviorSubject.create<ProgressButton.ButtonState>()
    private val rewardDetails = BehaviorSubject.create<RedeemConfirmationDialog>()
    private val redeemResults = BehaviorSubject.create<RedeemResult.Success>()
    private val redeemErrors = BehaviorSubject.create<Unit>()
    /**
     * Seeded with Valid so headersTransformer can pick an initial header pair as soon as the first
     * forms arrive, before any tap.
     */
    private val headerClicks = BehaviorSubject.createDefault<ResultState>(ResultState.Valid)
    private val addressValueChanges = BehaviorSubject.create<ValueChanged>()
    private val bankAccountValueChanges = BehaviorSubject.create<ValueChanged>()

    /**
     * Set only by initialize; redeemReward and the subscribe methods read it, so calling them
     * first throws UninitializedPropertyAccessException.
     */
    private lateinit var rewardId: String
    private val disposables = CompositeDisposable()

    /**
     * Splits each repository pair into its address form and bank account form and seeds the shared
     * value maps from their fields.
     */
    private val formsPairRelay: Consumer<Pair<FormSpec, BankAccountForm>> =
        Consumer { (addressForm, bankAccountForm) ->
            formValues.populateFields(
                addressForm.fields,
                bankAccountForm.fields,
            )
        }

    /**
     * Runs before the switchMap reads fieldValidations.addressValidators and accountValidators, so
     * the merged result streams include the validators for this forms emission.
     */
    private val validationsSetupRelay: Consumer<FormsDefinition> =
        Consumer { forms ->
            fieldValidations.registerValidators(
                forms.addressForm.fields,
                forms.bankAccountForm.fields,
                forms.addressFieldsInBankAccountForm,
            )
        }

    /**
     * Preselects the first existing account; with an empty list the id is null and no selection
     * call follows.
     */
    private val bankAccountsRelay: Consumer<FormsDefinition> =
        Consumer { forms ->
            val state = ExistingBankAccounts(
                forms.bankAccountForm.existingBankAccounts.firstOrNull()?.id,
                forms.bankAccountForm.existingBankAccounts,
            )
            // Must come before selectBankAccount, which reads bankAccounts.value and throws on
            // null; when an account exists the subject therefore emits twice, the second time with
            // isAddingNewBankAccount false.
            bankAccounts.onNext(state)
            state.selectedAccountId?.let { selectBankAccount(it) }
        }

    private val addressFieldsRelay: Consumer<FormsDefinition> = Consumer { forms ->
        addressFieldsSubject.onNext(forms.addressForm.fields)
    }

    /**
     * Merges each single-field result into the shared mutable map and publishes an immutable copy,
     * e.g. results for "zip" then "city" give {zip} then {zip, city}, and a later "zip" result
     * replaces only that entry.
     */
    private val addressValidationTransformer = ObservableTransformer<ValidationState, Unit> { addressValidationsObservable ->
        addressValidationsObservable.observeOn(computationScheduler)
            .doOnNext { result -> fieldValidations.addressResults[result.fieldId] = result }
            .map { fieldValidations.addressResults.toMap() }
            .doOnNext(addressValidationResults::onNext)
            .map { }
    }

    /**
     * Same merging as the address transformer, but over accountResults and bankValidationResults.
     */
    private val bankValidationTransformer = ObservableTransformer<ValidationState, Unit> { bankAccountValidationsObservable ->
        bankAccountValidationsObservable.observeOn(computationScheduler)
            .doOnNext { result -> fieldValidations.accountResults[result.fieldId] = result }
            .map { fieldValidations.accountResults.toMap() }
            .doOnNext(bankValidationResults::onNext)
            .map { }
    }

    // Every forms emission re-wires the header, bank field and validation streams.
    private val formsSync: Observable<Unit> =
        formRepository.formFlow().asObservable()
            .observeOn(computationScheduler)
            .doOnNext(formsPairRelay)
            .map { formsPair ->
                FormsDefinition(
                    formsPair.first,
                    formsPair.second,
                    formsPair.first.fields.map { it.copy() },
                )
            }
            .doOnNext(validationsSetupRelay)
            .doOnNext(addressFieldsRelay)
            .doOnNext(bankAccountsRelay)
            .switchMap { formsDefinition ->
                Observable.mergeArray(
                    headerClicks.compose(headersTransformer(formsDefinition)),
                    bankAddressDiffers.compose(bankFieldsTransformer(formsDefinition)),
                    Observable.merge(fieldValidations.addressValidators.values.map { it.results })
                        .compose(addressValidationTransformer),
                    Observable.merge(fieldValidations.accountValidators.values.map { it.results })
                        .compose(bankValidationTransformer),
                )
            }
            .doOnError(Timber::e)

    /**
     * Records the raw value before validating, so the redeem body always uses the latest text; a
     * field id with no registered address validator makes the non-null assertion throw and ends
     * the stream.
     */
    private val addressValueTransformer = ObservableTransformer<ValueChanged, ValueChanged> { addressValueChangedObservable ->
        addressValueChangedObservable.observeOn(computationScheduler)
            .doOnNext { valueChanged ->
                formValues.addressValues[valueChanged.fieldId] = valueChanged.value
            }.doOnNext { valueChanged ->
                fieldValidations.addressValidators[valueChanged.fieldId]!!
                    .submitChange(valueChanged.fieldId, valueChanged.validationType, valueChanged.value, valueChanged.prefix)
            }
    }

    /**
     * Mirrors the address transformer for the bank section, writing accountValues and requiring a
     * registered account validator for the field id.
     */
    private val bankValueTransformer =
        ObservableTransformer<ValueChanged, ValueChanged> { bankAccountValueChangedObservable ->
            bankAccountValueChangedObservable.observeOn(computationScheduler)
                .doOnNext { valueChanged ->
                    formValues.accountValues[valueChanged.fieldId] = valueChanged.value
                }.doOnNext { valueChanged ->
                    fieldValidations.accountValidators[valueChanged.fieldId]!!
                        .submitChange(valueChanged.fieldId, valueChanged.validationType, valueChanged.value, valueChanged.prefix)
                }
        }

    /**
     * Has no subscriber of its own; its side effects run only because buttonState combines it, so
     * field edits are not stored before subscribeProgressState runs.
     */
    private val valueChanges =
        Observable.merge(
            addressValueChanges.compose(addressValueTransformer),
            bankAccountValueChanges.compose(bankValueTransformer),
        )

    /**
     * combineLatest emits nothing until every source has emitted once, so no button state exists
     * before the first field edit, the first header pair and the first account state; the edit
     * value itself is ignored.
     */
    private val buttonState = Observable.combineLatest(
        valueChanges,
        bankAccounts.observeOn(computationScheduler),
        responsibilityUnchecked.observeOn(computationScheduler),
        headersSubject.observeOn(computationScheduler),
        addressValidationResults.observeOn(computationScheduler),
        bankValidationResults.observeOn(computationScheduler),
    ) { _, existingBankAccounts, isResponsibilityChecked, headers,
        addressFieldValidationResults, bankFieldValidationResults ->
        buttonStateProvider.resolveButtonState(
            CashRewardButtonStateProvider.FormState(
                existingBankAccounts.selectedAccountId,
                isResponsibilityChecked,
                headers.addressHeaderState.isActivated,
                headers.accountHeaderState.isActivated,
                addressFieldValidationResults,
                bankFieldValidationResults,
            ),
        )
    }.doOnError(Timber::e)

    /**
     * When the incoming flag is true only the bank form's fields are shown; when false the copied
     * address fields are appended, e.g. setBankAddressDiffers(true) stores false and adds the
     * address fields.
     */
    private fun bankFieldsTransformer(formsDefinition: FormsDefinition) =
        ObservableTransformer<Boolean, Unit> { isSameAddressCheckedObservable ->
            isSameAddressCheckedObservable.observeOn(computationScheduler)
                .map { isBankAddressSame ->
                    val fields = if (isBankAddressSame) {
                        formsDefinition.bankAccountForm.fields
                    } else {
                        formsDefinition.bankAccountForm.fields + formsDefinition.addressFieldsInBankAccountForm
                    }
                    // Copies each field with the value already typed for its id, so rebuilding the
                    // list on a toggle keeps entered text, or null where nothing was typed.
                    fields.map { field -> field.copy(value = formValues.accountValues[field.id]) }
                }
                .doOnNext(bankFieldsSubject::onNext)
                .map { }
        }

    /**
     * Maps each tap state, Valid for the primary header and Invalid for the secondary, plus both
     * form labels, to a Headers pair through HeadersSelector.
     */
    private fun headersTransformer(formsDefinition: FormsDefinition) =
        ObservableTransformer<ResultState, Unit> { headerClickedObservable ->
            headerClickedObservable.observeOn(computationScheduler)
                .map { headerClicked ->
                    headersProvider.selectHeaders(
                        formsDefinition.addressForm.label,
                        formsDefinition.bankAccountForm.label,
                        headerClicked,
                    )
                }
                .doOnNext(headersSubject::onNext)
                .map { }
        }

    /**
     * Safe to call repeatedly, as on view recreation: the isInitialized guard subscribes only
     * once; a missing "rewardId" entry throws from the non-null assertion.
     */
    fun initialize() {
        if (!::rewardId.isInitialized) {
            rewardId = stateHandle["rewardId"]!!
            subscribeAll()
        }
    }

    private fun subscribeAll() {
        subscribeFormsSync()
        subscribeProgressState()
        subscribeRewardTitle()
        subscribeRewardDetails()
    }

    private fun subscribeFormsSync() {
        formsSync.subscribe().also { disposables.add(it) }
    }

    private fun subscribeProgressState() {
        buttonState.doOnNext(progressButtonState::onNext).subscribe().also { disposables.add(it) }
    }

    private fun subscribeRewardDetails() {
        redeemConfirmationDialogProvider.redeem(rewardId).doOnNext(rewardDetails::onNext).subscribe()
            .also { disposables.add(it) }
    }

    private fun subscribeRewardTitle() {
        titleProvider.observeTitle(rewardId).doOnNext(rewardIdSubject::onNext).subscribe().also { disposables.add(it) }
    }

    fun onAddressFieldChanged(id: String, validationType: String, value: CharSequence?, prefix: String?) {
        addressValueChanges.onNext(ValueChanged(id, validationType, value?.toString(), prefix))
    }

    fun onBankAccountFieldChanged(id: String, validationType: String, value: CharSequence?, prefix: String?) {
        bankAccountValueChanges.onNext(ValueChanged(id, validationType, value?.toString(), prefix))
    }

    fun onPrimaryHeaderClicked() {
        headerClicks.onNext(ResultState.Valid)
    }

    fun onSecondaryHeaderClicked() {
        headerClicks.onNext(ResultState.Invalid)
    }

    fun selectBankAccount(accountId: String) {
        // Choosing an account clears isAddingNewBankAccount; throws if called before any account
        // state has been stored.
        bankAccounts.onNext(bankAccounts.value!!.copy(selectedAccountId = accountId, isAddingNewBankAccount = false))
    }

    fun setNewAccountRequested() {
        bankAccounts.onNext(bankAccounts.value!!.copy(selectedAccountId = null, isAddingNewBankAccount = true))
    }

    // The first press opens the bank account section, the second asks for confirmation.
    fun onRedeemClicked() {
        // Reads headersSubject.value, which is null until the first forms emission has produced
        // headers, so calling this earlier throws.
        if (isAddressHeaderSelected()) {
            onSecondaryHeaderClicked()
        } else if (isBankHeaderSelected()) {
            redeemConfirmationDialogProvider.requestRedeem()
        } else {
            throw IllegalStateException("Exactly one header has to be activated.")
        }
    }

    /**
     * take(1) uses only the first reward name; the body is built from the value maps and selected
     * account as they stand when that name arrives, and each click adds another subscription to
     * disposables.
     */
    fun onRedeemConfirmClicked() {
        rewardTypeGetter.loadRewardName(rewardId)
            .take(1)
            .concatMap { rewardType ->
                redeemer.redeem(
                    rewardId,
                    rewardService.redeemCash(
                        redeemBodyCreator.create(
                            addressValues = formValues.addressValues,
                            bankAccountValues = formValues.accountValues,
                            rewardId = rewardId,
                            bankAccountToken = bankAccounts.value!!.selectedAccountId,
                            rewardType = rewardType,
                        ),
                    ),
                ).doOnNext(::handleRedeemResult)
                    .filter { it is RedeemResult.Success }
                    .ofType(RedeemResult.Success::class.java)
                    .doOnNext(redeemResults::onNext)
            }.subscribe().let { disposables.add(it) }
    }

    override fun onCleared() {
        // Disposes every subscription added by subscribeAll and onRedeemConfirmClicked.
        disposables.dispose()
    }

    /**
     * The box does not toggle itself: the state it showed is passed in and its negation, the
     * state after the tap, is stored and drawn back through getRedeemEnabledSubject.
     */
    fun setRedeemDisabled(isChecked: Boolean) {
        responsibilityUnchecked.onNext(!isChecked)
    }

    /**
     * Stores the negation of the box's state: a checked box stores false, which makes
     * bankFieldsTransformer append the address fields.
     */
    fun setBankAddressDiffers(isChecked: Boolean) {
        bankAddressDiffers.onNext(!isChecked)
    }

    /**
     * Reports whether formValues has changes; no validation result is consulted here.
     */
    fun isFormValid() = formValues.hasChanges()

    /**
     * True only when the bank header alone is active; both active or neither active gives false
     * here and in isAddressHeaderSelected, which makes onRedeemClicked throw.
     */
    private fun isBankHeaderSelected() =
        !headersSubject.value!!.addressHeaderState.isActivated && headersSubject.value!!.accountHeaderState.isActivated

    private fun isAddressHeaderSelected() =
        headersSubject.value!!.addressHeaderState.isActivated && !headersSubject.value!!.accountHeaderState.isActivated

    /**
     * Idle shows the spinner; Success and Error both return the button to IDLE, and Error
     * also signals redeemErrors.
     */
    private fun handleRedeemResult(result: RedeemResult) {
        when (result) {
            is RedeemResult.Idle -> {
                progressButtonState.onNext(ProgressButton.ButtonState.IN_PROGRESS)
            }

            is RedeemResult.Success -> {
                progressButtonState.onNext(ProgressButton.ButtonState.IDLE)
            }

            is RedeemResult.Error -> {
                // The error signal is emitted before the button returns to IDLE.
                redeemErrors.onNext(Unit)
                progressButtonState.onNext(ProgressButton.ButtonState.IDLE)
            }
        }
    }

    /**
     * addressFieldsInBankAccountForm holds copies of the address form's fields, used both for the
     * extra bank address fields and their validators.
     */
    data class FormsDefinition(
        val addressForm: FormSpec,
        val bankAccountForm: BankAccountForm,
        val addressFieldsInBankAccountForm: List<InputField>,
    )

    /**
     * Exposed as Observable so the view can observe these subjects but cannot push values into
     * them.
     */
    fun getTitleSubject(): Observable<String> = rewardIdSubject
    fun getHeadersSubject(): Observable<Headers> = headersSubject
    fun getAddressIdSubject(): Observable<List<InputField>> = addressFieldsSubject
    fun getBankFields(): Observable<List<InputField>> = bankFieldsSubject
    /**
     * Emits the stored negation of the responsibility checkbox, initially false.
     */
    fun getRedeemEnabledSubject(): Observable<Boolean> = responsibilityUnchecked
    fun getBankAccountSelection(): Observable<ExistingBankAccounts> = bankAccounts
    fun getAddressValidationResults(): Observable<Map<String, ValidationState>> = addressValidationResults
    fun getBankValidationResults(): Observable<Map<String, ValidationState>> = bankValidationResults
    fun getProgressButtonState(): Observable<ProgressButton.ButtonState> = progressButtonState
    fun getRewardDetailsSubject(): Observable<RedeemConfirmationDialog> = rewardDetails
    fun getRedeemResultSubject(): Observable<RedeemResult.Success> = redeemResults
    /**
     * Emits Unit once for each failed redeem result.
     */
    fun getRedeemSubject(): Observable<Unit> = redeemErrors
}
