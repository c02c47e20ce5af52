package com.dalnolix.reward.cash

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.dalnolix.app.presentation.ProgressButton
import com.dalnolix.reward.RedeemConfirmationDialog
import com.dalnolix.reward.RedeemResult
import com.dalnolix.reward.Redeemer
import com.dalnolix.reward.data.RewardService
import com.dalnolix.reward.presentation.HeaderClicked
import com.dalnolix.reward.presentation.TitleProvider
import com.dalnolix.reward.presentation.ValueChanged
import com.dalnolix.reward.RewardTypeGetter
import com.dalnolix.reward.validation.ValidationResult
import com.dalnolix.reward.validation.FieldValidations
import com.dalnolix.reward.FormValues
import com.dalnolix.reward.AddressForm
import com.dalnolix.reward.FormField
import com.dalnolix.reward.ConfirmationResult
import com.dalnolix.reward.cash.headers.HeaderState
import com.dalnolix.reward.cash.headers.HeadersProvider
import com.dalnolix.reward.cash.button.ButtonStateProvider
import com.dalnolix.reward.cash.redeem.RedeemBodyCreator
import kotlin.Pair
import s0.r_2
import s0.v_2
import s0.x_2
import s1.a_2
import z0.e_2

class CashRewardFormViewModel(
    formRepository: FormRepository,
    private val formValues: FormValues,
    private val redeemer: Redeemer,
    private val fieldValidations: FieldValidations,
    private val headersProvider: HeadersProvider,
    private val buttonStateProvider: ButtonStateProvider,
    private val titleProvider: TitleProvider,
    private val redeemConfirmationDialogProvider: RedeemConfirmationDialog,
    private val computationScheduler: x_2,
    private val rewardService: RewardService,
    private val redeemBodyCreator: RedeemBodyCreator,
    private val rewardTypeGetter: RewardTypeGetter,
    private val stateHandle: SavedStateHandle,
) : ViewModel() {

    private val rewardIdSubject = a_2.w0<String>()
    private val headersSubject = a_2.w0<HeaderState>()
    private val addressFieldsSubject = a_2.w0<List<FormField>>()
    private val bankFieldsSubject = a_2.w0<List<FormField>>()
    private val bankAddressDiffers = a_2.x0(true)
    private val responsibilityUnchecked = a_2.x0(false)
    private val bankAccounts = a_2.w0<BankAccountsState>()
    private val addressValidationResults =
        a_2.x0<Map<String, ValidationResult>>(emptyMap())
    private val bankValidationResults = a_2.x0<Map<String, ValidationResult>>(emptyMap())
    private val progressButtonState = a_2.w0<ProgressButton.State>()
    private val rewardDetails = a_2.w0<ConfirmationResult>()
    private val redeemResults = a_2.w0<RedeemResult.Success>()
    private val redeemErrors = a_2.w0<Unit>()
    private val headerClicks = a_2.x0<HeaderClicked>(HeaderClicked.FirstHeader)
    private val addressValueChanges = a_2.w0<ValueChanged>()
    private val bankAccountValueChanges = a_2.w0<ValueChanged>()

    /**
     * Set only by loadRewardId; redeemReward and the subscribe methods read it, so calling them
     * first throws UninitializedPropertyAccessException.
     */
    private lateinit var rewardId: String
    private val disposables = w0.b()

    private val formsPairRelay: e_2<Pair<AddressForm, BankAccountForm>> =
        e_2 { (addressForm, bankAccountForm) ->
            formValues.initialize(
                addressForm.fields,
                bankAccountForm.fields,
            )
        }

    private val validationsSetupRelay: e_2<FormsDefinition> =
        e_2 { forms ->
            fieldValidations.initialize(
                forms.addressForm.fields,
                forms.bankAccountForm.fields,
                forms.addressFieldsInBankAccountForm,
            )
        }

    private val bankAccountsRelay: e_2<FormsDefinition> =
        e_2 { forms ->
            val state = BankAccountsState(
                forms.bankAccountForm.bankAccounts.firstOrNull()?.id,
                forms.bankAccountForm.bankAccounts,
            )
            // selectBankAccount copies the state held by bankAccounts, so the new state has to be
            // stored before it is called.
            bankAccounts.e(state)
            // Preselects the first account; with an empty account list selectedAccount stays null
            // and nothing is selected.
            state.selectedAccount?.let { selectBankAccount(it) }
        }

    private val addressFieldsRelay: e_2<FormsDefinition> = e_2 { forms ->
        addressFieldsSubject.e(forms.addressForm.fields)
    }

    /**
     * Each result replaces the previous one for its field id, then the whole map is published, so
     * the map keeps the latest result per field.
     */
    private val addressValidationTransformer = v_2<ValidationResult, Unit> { addressValidationsObservable ->
        addressValidationsObservable.X(computationScheduler)
            .C { result -> fieldValidations.addressResults[result.fieldId] = result }
            .R { fieldValidations.addressResults }
            .C(addressValidationResults::e)
            .R { }
    }

    private val bankValidationTransformer = v_2<ValidationResult, Unit> { bankAccountValidationsObservable ->
        bankAccountValidationsObservable.X(computationScheduler)
            .C { result -> fieldValidations.bankAccountResults[result.fieldId] = result }
            .R { fieldValidations.bankAccountResults }
            .C(bankValidationResults::e)
            .R { }
    }

    // Every forms emission re-wires the header, bank field and validation streams.
    private val formsSync: r_2<Unit> =
        e2.h_2.f(formRepository.observeForms())
            .X(computationScheduler)
            .C(formsPairRelay)
            .R { formsPair ->
                FormsDefinition(
                    formsPair.first,
                    formsPair.second,
                    formsPair.first.fields.map { it.copy() },
                )
            }
            .C(validationsSetupRelay)
            .C(addressFieldsRelay)
            .C(bankAccountsRelay)
            .l0 { formsDefinition ->
                r_2.V(
                    headerClicks.n(headersTransformer(formsDefinition)),
                    bankAddressDiffers.n(bankFieldsTransformer(formsDefinition)),
                    r_2.S(fieldValidations.addressValidators.values.map { it.results })
                        .n(addressValidationTransformer),
                    r_2.S(fieldValidations.bankAccountValidators.values.map { it.results })
                        .n(bankValidationTransformer),
                )
            }
            .B(g3.a_2::d)

    /**
     * The value is stored before validation, so formValues holds the text even when it fails
     * validation.
     */
    private val addressValueTransformer = v_2<ValueChanged, ValueChanged> { addressValueChangedObservable ->
        addressValueChangedObservable.X(computationScheduler)
            .C { valueChanged ->
                formValues.addressValues[valueChanged.id] = valueChanged.value
            }.C { valueChanged ->
                fieldValidations.addressValidators[valueChanged.id]!!
                    .validate(valueChanged.id, valueChanged.value, valueChanged.validationType)
            }
    }

    private val bankValueTransformer =
        v_2<ValueChanged, ValueChanged> { bankAccountValueChangedObservable ->
            bankAccountValueChangedObservable.X(computationScheduler)
                .C { valueChanged ->
                    formValues.bankAccountValues[valueChanged.id] = valueChanged.value
                }.C { valueChanged ->
                    fieldValidations.bankAccountValidators[valueChanged.id]!!
                        .validate(valueChanged.id, valueChanged.value, valueChanged.validationType)
                }
        }

    private val valueChanges =
        r_2.T(
            addressValueChanges.n(addressValueTransformer),
            bankAccountValueChanges.n(bankValueTransformer),
        )

    /**
     * The value change itself is ignored; it only triggers a recomputation together with the
     * latest state of the other inputs.
     */
    private val buttonState = r_2.h(
        valueChanges,
        bankAccounts.X(computationScheduler),
        bankAddressDiffers.X(computationScheduler),
        responsibilityUnchecked.X(computationScheduler),
        headersSubject.X(computationScheduler),
        addressValidationResults.X(computationScheduler),
        bankValidationResults.X(computationScheduler),
    ) { _, existingBankAccounts, isSameAddressChecked, isResponsibilityChecked, headers,
        addressFieldValidationResults, bankFieldValidationResults ->
        buttonStateProvider.provide(
            ButtonStateProvider.Input(
                existingBankAccounts.selectedAccount,
                isResponsibilityChecked,
                isSameAddressChecked,
                headers.firstHeader.isActive,
                headers.secondHeader.isActive,
                addressFieldValidationResults,
                bankFieldValidationResults,
            ),
        )
    }.B(g3.a_2::d)

    private fun bankFieldsTransformer(formsDefinition: FormsDefinition) =
        v_2<Boolean, Unit> { isSameAddressCheckedObservable ->
            isSameAddressCheckedObservable.X(computationScheduler)
                .R { isBankAddressSame ->
                    val fields = if (isBankAddressSame) {
                        // Taken when the flag from bankAddressDiffers is true: only the bank
                        // form's own fields.
                        formsDefinition.bankAccountForm.fields
                    } else {
                        // Otherwise the copied address fields are appended after the bank fields.
                        formsDefinition.bankAccountForm.fields + formsDefinition.addressFieldsInBankAccountForm
                    }
                    // Fields are rebuilt with the values already typed, looked up by id, so
                    // toggling the checkbox keeps input; a field never typed into gets a null
                    // value.
                    fields.map { field -> field.copy(value = formValues.bankAccountValues[field.id]) }
                }
                .C(bankFieldsSubject::e)
                .R { }
        }

    private fun headersTransformer(formsDefinition: FormsDefinition) =
        v_2<HeaderClicked, Unit> { headerClickedObservable ->
            headerClickedObservable.X(computationScheduler)
                .R { headerClicked ->
                    headersProvider.provide(
                        formsDefinition.addressForm.header,
                        formsDefinition.bankAccountForm.header,
                        headerClicked,
                    )
                }
                .C(headersSubject::e)
                .R { }
        }

    fun loadRewardId() {
        // The guard makes repeat calls, such as from a recreated view, do nothing, so each stream
        // is subscribed only once per ViewModel.
        if (!::rewardId.isInitialized) {
            // The saved state must hold "rewardId"; if it is absent the !! throws a
            // NullPointerException here.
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
        formsSync.e0().also { disposables.b(it) }
    }

    private fun subscribeProgressState() {
        buttonState.C(progressButtonState::e).e0().also { disposables.b(it) }
    }

    private fun subscribeRewardDetails() {
        redeemConfirmationDialogProvider.observeConfirmation(rewardId).C(rewardDetails::e).e0()
            .also { disposables.b(it) }
    }

    private fun subscribeRewardTitle() {
        titleProvider.getTitle(rewardId).C(rewardIdSubject::e).e0().also { disposables.b(it) }
    }

    fun onAddressValueChanged(id: String, value: CharSequence?, validationType: String) {
        addressValueChanges.e(ValueChanged(id, value?.toString(), validationType))
    }

    fun onBankAccountValueChanged(id: String, value: CharSequence?, validationType: String) {
        bankAccountValueChanges.e(ValueChanged(id, value?.toString(), validationType))
    }

    fun selectFirstHeader() {
        headerClicks.e(HeaderClicked.FirstHeader)
    }

    fun selectSecondHeader() {
        headerClicks.e(HeaderClicked.SecondHeader)
    }

    fun selectBankAccount(accountId: String) {
        // Choosing an account clears newAccountRequested; throws if called before any account
        // state has been stored.
        bankAccounts.e(bankAccounts.y0()!!.copy(selectedAccount = accountId, newAccountRequested = false))
    }

    fun setNewAccountRequested() {
        // Requesting a new account clears the selection, so redeemReward then sends a null
        // accountId.
        bankAccounts.e(bankAccounts.y0()!!.copy(selectedAccount = null, newAccountRequested = true))
    }

    // The first press opens the bank account section, the second asks for confirmation.
    fun onRedeemClicked() {
        // Both checks read the current header state and throw if none has been stored yet.
        if (isAddressHeaderSelected()) {
            selectSecondHeader()
        } else if (isBankHeaderSelected()) {
            redeemConfirmationDialogProvider.show()
        } else {
            // Reached when both headers or neither are active.
            throw IllegalStateException("Exactly one header has to be activated.")
        }
    }

    /**
     * The body is built from the form values and flags held at the moment of the call, not from
     * later edits.
     */
    fun redeemReward(): Boolean = rewardTypeGetter.getRewardType(rewardId)
        .n0(1)
        .q { rewardType ->
            redeemer.redeem(
                rewardId,
                rewardService.redeemCash(
                    redeemBodyCreator.create(
                        addressFormFields = formValues.addressValues,
                        bankAccountFormFields = formValues.bankAccountValues,
                        isBillingDetailsDiffer = bankAddressDiffers.y0()!!,
                        rewardId = rewardId,
                        accountId = bankAccounts.y0()!!.selectedAccount,
                        rewardType = rewardType,
                    ),
                ),
            ).C(::handleRedeemResult)
                .E { it is RedeemResult.Success }
                .g(RedeemResult.Success::class.java)
                .C(redeemResults::e)
        }.e0().let { disposables.b(it) }

    override fun onCleared() {
        // Disposes every subscription added by subscribeAll and redeemReward.
        disposables.d()
    }

    /**
     * Stores the negation: a checked box stores false, an unchecked one true.
     */
    fun setResponsibilityUnchecked(isChecked: Boolean) {
        responsibilityUnchecked.e(!isChecked)
    }

    /**
     * Also inverted: checking the box stores false.
     */
    fun setBankAddressDiffers(isChecked: Boolean) {
        bankAddressDiffers.e(!isChecked)
    }

    /**
     * Answers from formValues alone, not from the published validation result maps.
     */
    fun isFormValid() = formValues.isValid()

    private fun isBankHeaderSelected() =
        !headersSubject.y0()!!.firstHeader.isActive && headersSubject.y0()!!.secondHeader.isActive

    private fun isAddressHeaderSelected() =
        headersSubject.y0()!!.firstHeader.isActive && !headersSubject.y0()!!.secondHeader.isActive

    /**
     * InProgress shows the spinner; Success and Error both return the button to IDLE, and Error
     * also signals redeemErrors.
     */
    private fun handleRedeemResult(result: RedeemResult) {
        when (result) {
            is RedeemResult.InProgress -> {
                progressButtonState.e(ProgressButton.State.IN_PROGRESS)
            }

            is RedeemResult.Success -> {
                progressButtonState.e(ProgressButton.State.IDLE)
            }

            is RedeemResult.Error -> {
                redeemErrors.e(Unit)
                progressButtonState.e(ProgressButton.State.IDLE)
            }
        }
    }

    /**
     * addressFieldsInBankAccountForm holds copies of the address fields, shown in the bank section
     * when the flag from bankAddressDiffers is false.
     */
    data class FormsDefinition(
        val addressForm: AddressForm,
        val bankAccountForm: BankAccountForm,
        val addressFieldsInBankAccountForm: List<FormField>,
    )

    fun getRewardIdSubject(): a_2<String> = rewardIdSubject
    fun getHeaders(): a_2<HeaderState> = headersSubject
    fun getAddressFields(): a_2<List<FormField>> = addressFieldsSubject
    fun getBankFields(): a_2<List<FormField>> = bankFieldsSubject
    fun getBankAddressDiffers(): a_2<Boolean> = bankAddressDiffers
    fun getResponsibilityUnchecked(): a_2<Boolean> = responsibilityUnchecked
    fun getBankAccounts(): a_2<BankAccountsState> = bankAccounts
    fun getAddressValidationResults(): a_2<Map<String, ValidationResult>> = addressValidationResults
    fun getBankValidationResults(): a_2<Map<String, ValidationResult>> = bankValidationResults
    fun getProgressButtonState(): a_2<ProgressButton.State> = progressButtonState
    fun getRewardDetails(): a_2<ConfirmationResult> = rewardDetails
    fun getRedeemResults(): a_2<RedeemResult.Success> = redeemResults
    fun getRedeemErrors(): a_2<Unit> = redeemErrors
}
