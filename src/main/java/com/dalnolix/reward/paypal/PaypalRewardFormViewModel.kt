/*
 * Runs a two-section reward redemption form with an address section and an account section. Each
 * form definition from formRepository sets up the field validations, the stored form values, the
 * exposed field lists and the header handling. Each field edit is stored in formValues and checked
 * by that field's validation. The latest validation results, the responsibility flag and the
 * header state are combined by ButtonStateCalculator into the button state. initialize must run
 * before any click or submission, because rewardId is lateinit and is read by the title, the
 * confirmations and submitRedemption.
 */
package com.dalnolix.reward.paypal

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.dalnolix.app.presentation.ProgressButton
import com.dalnolix.reward.ConfirmationResult
import com.dalnolix.reward.FormValues
import com.dalnolix.reward.InputField
import com.dalnolix.reward.RedeemConfirmationDialog
import com.dalnolix.reward.RedeemResult
import com.dalnolix.reward.Redeemer
import com.dalnolix.reward.RewardTypeGetter
import com.dalnolix.reward.cash.headers.HeaderState
import com.dalnolix.reward.cash.headers.HeadersProvider
import com.dalnolix.reward.data.RewardService
import com.dalnolix.reward.paypal.data.PaypalRewardRedeemBody
import com.dalnolix.reward.presentation.HeaderClicked
import com.dalnolix.reward.presentation.TitleProvider
import com.dalnolix.reward.presentation.ValueChanged
import com.dalnolix.reward.validation.FieldValidation
import com.dalnolix.reward.validation.FieldValidations
import com.dalnolix.reward.validation.ValidationResult
import e2.f
import s0.r_2
import s0.u_2
import s0.v_2
import s0.x_2
import s1.a_2

@Suppress("LongParameterList")
class PaypalRewardFormViewModel(
    formRepository: PaypalFormRepository,
    private val titleProvider: TitleProvider,
    private val redeemConfirmationDialogProvider: RedeemConfirmationDialog,
    private val formValues: FormValues,
    private val fieldValidations: FieldValidations,
    private val headersProvider: HeadersProvider,
    private val buttonStateProvider: ButtonStateCalculator,
    private val redeemer: Redeemer,
    private val computationScheduler: x_2,
    private val rewardService: RewardService,
    private val rewardTypeGetter: RewardTypeGetter,
    private val stateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * Set only by initialize, from the saved-state key "rewardId". Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var rewardId: String

    private val accountFields = a_2.w0<List<InputField>>()
    val addressFields = a_2.w0<List<InputField>>()
    val title = a_2.w0<String>()
    val buttonState = a_2.w0<ProgressButton.State>()
    val headerState = a_2.w0<HeaderState>()
    /**
     * Keyed by field id and seeded empty. After each single-field result, the validation streams
     * below replace it with the whole results map from fieldValidations.
     */
    val addressValidationResults = a_2.x0(emptyMap<String, ValidationResult>())
    val accountValidationResults = a_2.x0(emptyMap<String, ValidationResult>())
    val responsibilityChecked = a_2.x0(false)
    val confirmationResults = a_2.w0<ConfirmationResult>()
    val redeemSuccess = a_2.w0<RedeemResult.RedeemSuccess>()
    val redeemFailure = a_2.w0<Unit>()

    private val disposables = w0.b()
    /**
     * Seeded with FirstHeader, so the header flow starts on the address section.
     */
    private val headerClicked = a_2.x0<HeaderClicked>(HeaderClicked.FirstHeader)
    private val formValueUpdater = this::updateFormValues
    private val formFieldsUpdater = this::updateFieldsFromForm
    private val formSubscription: s0.b
    private val addressValueChanged = a_2.w0<ValueChanged>()
    private val accountValueChanged = a_2.w0<ValueChanged>()
    /**
     * Each of these four pairs one build*Stream method below with the stream it is applied to in
     * init.
     */
    private val addressValidationConsumer = v_2<ValidationResult, Unit>(this::buildAddressValidationStream)
    private val accountValidationConsumer = v_2<ValidationResult, Unit>(this::buildAccountValidationStream)
    private val addressValueTransformer = v_2<ValueChanged, ValueChanged>(this::buildAddressValueStream)
    private val accountValueTransformer = v_2<ValueChanged, ValueChanged>(this::buildAccountValueStream)
    private val addressValidationUpdater = this::validateAddressFields
    private val valueChanges: r_2<ValueChanged>
    private val buttonStates: r_2<ProgressButton.State>

    init {
        // validateAddressFields comes first in this chain, so the field validations that the block
        // below reads already hold the new form's fields. updateFormValues comes before any value
        // stream writes into formValues.
        formSubscription = formRepository
            .observeForm()
            .f()
            .X(computationScheduler)
            .C(addressValidationUpdater)
            .C(formValueUpdater)
            .C(formFieldsUpdater)
            .l0 {
                // Built per form, because the header state needs the headers of both of that
                // form's sections.
                val headerSubscription = headerClicked.n(buildHeaderClickConsumer(it))
                // The results streams of every address field validation are joined into one and
                // handed to addressValidationConsumer. The account block below does the same for
                // the account fields.
                val addressValidationSubscription = fieldValidations
                    .addressFieldValidations()
                    .values
                    .map(FieldValidation::results)
                    .let { r_2.S(it) }
                    .n(addressValidationConsumer)
                val accountValidationSubscription = fieldValidations
                    .accountFieldValidations()
                    .values
                    .map(FieldValidation::results)
                    .let { r_2.S(it) }
                    .n(accountValidationConsumer)

                // The header, address-validation and account-validation handling for one form are
                // grouped into a single result.
                r_2.U(
                    headerSubscription,
                    addressValidationSubscription,
                    accountValidationSubscription
                )
            }.B { g3.a_2.d(it) }
            .P()
            .i {
                g3.a_2.d(it)
            }

        // Address and account edits are joined only after their transformers have stored and
        // validated each value.
        valueChanges = r_2.T(
            addressValueChanged.n(addressValueTransformer),
            accountValueChanged.n(accountValueTransformer)
        )

        val responsibilityCheckedObservable = responsibilityChecked.X(computationScheduler)
        val headerStateObservable = headerState.X(computationScheduler)
        val addressFieldValidationResultsObservable =
            addressValidationResults.X(computationScheduler)
        val accountFieldValidationResultsObservable =
            accountValidationResults.X(computationScheduler)

        // The value change itself is ignored (`_`) and only triggers a recalculation from the
        // other four latest inputs. For example, responsibility true, first header activated and
        // second not gives ButtonStateInput(true, true, false, addressResults, accountResults).
        buttonStates = r_2.i(
            valueChanges,
            responsibilityCheckedObservable,
            headerStateObservable,
            addressFieldValidationResultsObservable,
            accountFieldValidationResultsObservable
        ) { _,
            isResponsibilityChecked: Boolean,
            headers: HeaderState,
            addressFieldValidationResults: Map<String, ValidationResult>,
            accountFieldValidationResults: Map<String, ValidationResult> ->

            buttonStateProvider.calculate(
                ButtonStateCalculator.ButtonStateInput(
                    isResponsibilityChecked,
                    headers.firstHeader().isActivated(),
                    headers.secondHeader().isActivated(),
                    addressFieldValidationResults,
                    accountFieldValidationResults
                )
            )
        }.B { g3.a_2.d(it) }
    }

    /**
     * Maps each click to a HeaderState through headersProvider, using both section headers of this
     * form. It publishes that state to headerState and ends the stream in Unit.
     */
    private fun buildHeaderClickConsumer(formsDefinition: PaypalFormRepository.PaypalForm): v_2<HeaderClicked, Unit> {
        return v_2 { headerClickedObservable: r_2<HeaderClicked> ->
            val headerClickedStream = headerClickedObservable
                .X(computationScheduler)
                .R { headerClicked ->
                    headersProvider.getHeaderState(
                        formsDefinition.addressSection().header(), formsDefinition.accountSection().header(), headerClicked
                    )
                }.C { headerState.e(it) }
                .R { }
            headerClickedStream
        }
    }

    /**
     * A success only resets the button here; submitRedemption publishes the success value itself.
     * A failure signals redeemFailure before the button goes back to IDLE.
     */
    private fun handleRedeemResult(result: RedeemResult) {
        when (result) {
            is RedeemResult.Loading -> buttonState.e(ProgressButton.State.IN_PROGRESS)
            is RedeemResult.RedeemSuccess -> buttonState.e(ProgressButton.State.IDLE)
            is RedeemResult.Failure -> {
                redeemFailure.e(Unit)
                buttonState.e(ProgressButton.State.IDLE)
            }
        }
    }

    /**
     * Prepares the address and account value maps that the value streams write into by field id.
     */
    private fun updateFormValues(paypalForm: PaypalFormRepository.PaypalForm) {
        formValues.setFields(
            paypalForm.addressSection().fields(),
            paypalForm.accountSection().fields()
        )
    }

    /**
     * Both checks dereference headerState.y0() with !!, so they throw NullPointerException when
     * that is null. When both headers are activated or neither is, both return false.
     */
    private fun isOnlyFirstHeaderChecked(): Boolean = headerState.y0()!!.firstHeader().isActivated()
        .and(headerState.y0()!!.secondHeader().isActivated().not())

    private fun isOnlySecondHeaderChecked(): Boolean = headerState.y0()!!.secondHeader().isActivated()
        .and(headerState.y0()!!.firstHeader().isActivated().not())

    /**
     * Each result overwrites the accountResults() entry for its field id and keeps the other
     * entries. The whole map is then published, so a result for "email" changes only the "email"
     * entry.
     */
    private fun buildAccountValidationStream(accountValidationsObservable: r_2<ValidationResult>): u_2<Unit> {
        val accountValidationStream = accountValidationsObservable
            .X(computationScheduler)
            .C {
                fieldValidations
                    .accountResults()
                    .put(it.fieldId(), it)
            }
            .R {
                fieldValidations
                    .accountResults()
            }
            .C {
                accountValidationResults.e(it)
            }
            .R {
            }
        return accountValidationStream
    }

    /**
     * Must run after rewardId is set. formSubscription is registered with disposables first, then
     * the title, button-state and confirmation observers, which use rewardId, are started.
     */
    private fun startObserving() {
        disposeFormSubscription()
        loadTitle()
        subscribeButtonState()
        observeConfirmations()
    }

    /**
     * Forwards every computed state into buttonState. The result is registered with disposables so
     * onCleared can end it.
     */
    private fun subscribeButtonState() {
        val disposable = buttonStates.C { buttonState.e(it) }.e0()
        disposables.b(disposable)
    }

    /**
     * Registers the result of formSubscription.s() with disposables, alongside the other
     * subscriptions.
     */
    private fun disposeFormSubscription() {
        formSubscription
            .s()
            .let(disposables::b)
    }

    /**
     * Forwards the dialog's results for this rewardId into confirmationResults.
     */
    private fun observeConfirmations() {
        val disposable = redeemConfirmationDialogProvider
            .confirmationResults(rewardId)
            .C {
                confirmationResults.e(it)
            }
            .e0()

        disposables.b(disposable)
    }

    /**
     * The value is stored before validation runs. The !! throws NullPointerException if the
     * current form has no account validation for that id.
     */
    private fun buildAccountValueStream(accountValueChangedObservable: r_2<ValueChanged>): u_2<ValueChanged> {
        return accountValueChangedObservable
            .X(computationScheduler)
            .C {
                formValues
                    .accountValues()[it.id] = it.value
            }
            .C {
                fieldValidations
                    .accountFieldValidations()[it.id]!!
                    .validate(it.id, it.value, it.validationType)
            }
    }

    private fun loadTitle() {
        val disposable = titleProvider
            .getTitle(rewardId)
            .C { title.e(it) }
            .e0()
        disposables.b(disposable)
    }

    /**
     * Same flow as the account version: the result is stored under its field id, then the full
     * address map is published.
     */
    private fun buildAddressValidationStream(addressValidationsObservable: r_2<ValidationResult>): u_2<Unit> {
        return addressValidationsObservable
            .X(computationScheduler)
            .C { fieldValidations.addressResults()[it.fieldId()] = it }
            .R { fieldValidations.addressResults() }
            .C { addressValidationResults.e(it) }
            .R { }
    }

    /**
     * Sets both sections' fields on fieldValidations, not only the address fields.
     */
    private fun validateAddressFields(paypalForm: PaypalFormRepository.PaypalForm) {
        fieldValidations
            .setFields(
                paypalForm.addressSection().fields(),
                paypalForm.accountSection().fields()
            )
    }

    private fun buildAddressValueStream(addressValueChangedObservable: r_2<ValueChanged>): u_2<ValueChanged> {
        return addressValueChangedObservable
            .X(computationScheduler)
            .C { formValues.addressValues()[it.id] = it.value }
            .C { fieldValidations.addressFieldValidations()[it.id]!!.validate(it.id, it.value, it.validationType) }
    }

    /**
     * accountFields stays private and is exposed only through getAccountFields.
     */
    private fun updateFieldsFromForm(paypalForm: PaypalFormRepository.PaypalForm) {
        addressFields.e(paypalForm.addressSection().fields())
        accountFields.e(paypalForm.accountSection().fields())
    }

    fun getAccountFields(): a_2<List<InputField>> {
        return accountFields
    }

    /**
     * The click goes through headerClicked and the header consumer, which derives the new
     * headerState.
     */
    fun selectSecondHeader() {
        headerClicked.e(HeaderClicked.SecondHeader)
    }

    /**
     * The CharSequence is turned into a String; a null value stays null.
     */
    fun onAccountFieldChanged(id: String, value: CharSequence?, validationType: String) {
        accountValueChanged.e(
            ValueChanged(
                id,
                value?.toString(),
                validationType
            )
        )
    }

    fun selectFirstHeader() {
        headerClicked.e(HeaderClicked.FirstHeader)
    }

    fun onAddressFieldChanged(id: String, value: CharSequence?, validationType: String) {
        addressValueChanged.e(
            ValueChanged(
                id,
                value?.toString(),
                validationType
            )
        )
    }

    fun initialize() {
        // A second call returns at once, so the observers are started only once per view model.
        if (::rewardId.isInitialized) return

        // The !! throws NullPointerException if the saved state has no "rewardId".
        rewardId = stateHandle.get<String>("rewardId")!!
        startObserving()
    }

    fun onPrimaryButtonClicked() {
        // With only the first header active the button moves on to the second one;
        // with only the second header active it asks for confirmation of the redemption.
        if (isOnlyFirstHeaderChecked()) {
            selectSecondHeader()
        } else if (isOnlySecondHeaderChecked()) {
            redeemConfirmationDialogProvider.show()
        } else {
            // Reached when both headers are activated or neither is.
            throw IllegalStateException("Exactly one header has to be activated.")
        }
    }

    fun submitRedemption(): Boolean {
        // The request body is built, and rewardService.redeemPaypalReward is called, while
        // redeemer.redeem's arguments are evaluated. Null address values are dropped, so {"city"
        // to "Oslo", "zip" to null} becomes {"city" to "Oslo"}. getValue("email") throws
        // NoSuchElementException if the key is absent, and the !! throws if it maps to null.
        val disposable = rewardTypeGetter.getRewardType(rewardId)
            .n0(1)
            .q { rewardType ->
                redeemer
                .redeem(
                    rewardId,
                    rewardService.redeemPaypalReward(
                        PaypalRewardRedeemBody(
                            formValues.addressValues().filterValues { it != null }.mapValues { it.value!! },
                            rewardId,
                            formValues.accountValues().getValue("email")!!,
                            rewardType
                        )
                    )
                )
                .C { handleRedeemResult(it) }
                .E { it is RedeemResult.RedeemSuccess }
                .g(RedeemResult.RedeemSuccess::class.java)
                .C { redeemSuccess.e(it) }
        }.e0()

        // Every result first passes through handleRedeemResult; only a RedeemSuccess then reaches
        // redeemSuccess.
        return disposables.b(disposable)
    }

    fun setResponsibilityChecked(isChecked: Boolean) {
        responsibilityChecked.e(!isChecked)
    }

    /**
     * Validity is decided entirely by formValues, not by the validation results maps.
     */
    fun isFormValid(): Boolean {
        return formValues.isValid()
    }

    /**
     * Every subscription added through disposables.b is handed to disposables.d() here.
     */
    override fun onCleared() {
        disposables.d()
    }
}
