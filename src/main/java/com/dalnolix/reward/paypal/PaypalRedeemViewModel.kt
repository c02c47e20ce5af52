package com.dalnolix.reward.paypal

import D0.j_2
import Q.r_2
import Q.v_2
import Q.x_2
import U.b_2
import X.e_2
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.dalnolix.app.presentation.ProgressButton
import com.dalnolix.reward.FormFieldMaps
import com.dalnolix.reward.RedeemResult
import com.dalnolix.reward.Redeemer
import com.dalnolix.reward.RewardNameLoader
import com.dalnolix.reward.RewardRedeemer
import com.dalnolix.reward.cash.headers.Headers
import com.dalnolix.reward.cash.headers.HeadersSelector
import com.dalnolix.reward.data.RewardRedeemApi
import com.dalnolix.reward.paypal.data.PaypalRewardRedeemBody
import com.dalnolix.reward.presentation.FieldValueChanged
import com.dalnolix.reward.presentation.HeaderClick
import com.dalnolix.reward.presentation.RewardTitleProvider
import com.dalnolix.reward.validation.ValidationState
import com.dalnolix.reward.validation.ValidatorRegistry
import q0.a_2

internal class PaypalRedeemViewModel(
    formRepository: PaypalFormRepository,
    private val titleProvider: RewardTitleProvider,
    private val redeemConfirmationDialogProvider: RewardRedeemer,
    private val formValues: FormFieldMaps,
    private val fieldValidations: ValidatorRegistry,
    private val headersProvider: HeadersSelector,
    private val buttonStateProvider: PaypalFormButtonStateProvider,
    private val redeemer: Redeemer,
    private val computationScheduler: x_2,
    private val rewardService: RewardRedeemApi,
    private val rewardTypeGetter: RewardNameLoader,
    private val stateHandle: SavedStateHandle,
) : ViewModel() {

    val accountSubject = a_2.x0<Any>()

    val title = a_2.x0<String>()

    val buttonState = a_2.x0<ProgressButton.ButtonState>()

    val addressSubject = a_2.x0<Any>()

    val headers = a_2.x0<Headers>()

    val addressErrors = a_2.y0<Map<String, ValidationState>>(emptyMap())

    val accountErrors = a_2.y0<Map<String, ValidationState>>(emptyMap())

    val responsibilityChecked = a_2.y0<Boolean>(false)

    val submitClicks = a_2.x0<Any>()

    val dismissed = a_2.x0<RedeemResult.Success>()

    val redeemFailed = a_2.x0<Unit>()

    /**
     * Every subscription made in bindStreams and redeemIfRewardTypeValid is added here, so
     * onCleared releases all of them together.
     */
    private val disposables =
        b_2()
    private val headerAction = a_2.y0<HeaderClick>(HeaderClick.Address)

    /**
     * Reading this before initialize throws UninitializedPropertyAccessException. That includes
     * calls to redeemIfRewardTypeValid.
     */
    private lateinit var rewardId: String

    private val formUpdatedConsumer = e_2<PaypalFormRepository.PaypalForm> {
        formValues.initFields(it.address.fields, it.account.fields)
    }
    private val formLoadedConsumer = e_2<PaypalFormRepository.PaypalForm> {
        addressSubject.e(it.address.fields)
        accountSubject.e(it.account.fields)
    }
    private val formCreatedConsumer = e_2<PaypalFormRepository.PaypalForm> {
        fieldValidations.createValidators(it.address.fields, it.account.fields)
    }
    /**
     * Order matters here. The validators must exist before the fields reach the UI, because the
     * value-change transformers look up each field's validator with !! and throw
     * NullPointerException for an id that has none. The created, updated and loaded consumers
     * therefore run in that order.
     */
    private val formConnectable =
        j_2.f(formRepository.observeForms(), null, 1, null)
            .Y(computationScheduler)
            .C(formCreatedConsumer)
            .C(formUpdatedConsumer)
            .C(formLoadedConsumer)
            .m0 { paypalForm: PaypalFormRepository.PaypalForm ->
                r_2.U(
                    headerAction.n(headerTransformer(paypalForm)),
                    r_2.W(fieldValidations.addressValidators.map { it.value.validations() })
                        .n(addressValidationsTransformer),
                    r_2.W(fieldValidations.accountValidators.map { it.value.validations() })
                        .n(accountValidationsTransformer),
                )
            }
            .B(P0.a_2::d)
            .Q()
            .i(P0.a_2::d)

    private val addressChangedSubject = a_2.x0<FieldValueChanged>()
    private val accountChangedSubject = a_2.x0<FieldValueChanged>()

    // Stores each address validation result and publishes the whole result map.
    private val addressValidationsTransformer = v_2<ValidationState, Unit> { addressValidationsObservable ->
        addressValidationsObservable.Y(computationScheduler)
            .C { fieldValidations.addressResults[it.id] = it }
            .S { fieldValidations.addressResults }
            .C(addressErrors::e)
            .S { Unit }
    }

    // Stores each account validation result and publishes the whole result map.
    private val accountValidationsTransformer = v_2<ValidationState, Unit> { accountValidationsObservable ->
        accountValidationsObservable.Y(computationScheduler)
            .C { fieldValidations.accountResults[it.id] = it }
            .S { fieldValidations.accountResults }
            .C(accountErrors::e)
            .S { Unit }
    }

    // Stores the new address value and runs the field's validator.
    private val addressValueChangedTransformer = v_2<FieldValueChanged, FieldValueChanged> { addressValueChangedObservable ->
        addressValueChangedObservable.Y(computationScheduler)
            .C { formValues.addressValues[it.id] = it.value }
            .C { fieldValidations.addressValidators[it.id]!!.validate(it.id, it.validationType, it.value, it.key) }
    }

    // Stores the new account value and runs the field's validator.
    private val accountValueChangedTransformer = v_2<FieldValueChanged, FieldValueChanged> { accountValueChangedObservable ->
        accountValueChangedObservable.Y(computationScheduler)
            .C { formValues.accountValues[it.id] = it.value }
            .C { fieldValidations.accountValidators[it.id]!!.validate(it.id, it.validationType, it.value, it.key) }
    }

    /**
     * Kotlin runs property initialisers top to bottom. This must stay below both subjects and both
     * value-change transformers, or it would read them before they are set.
     */
    private val valueChanges = r_2.T(
        addressChangedSubject.n(addressValueChangedTransformer),
        accountChangedSubject.n(accountValueChangedTransformer),
    )

    /**
     * The value-change element itself is discarded. It only makes the button state recompute after
     * every edit.
     */
    private val formValidity = r_2.i(
        valueChanges,
        responsibilityChecked.Y(computationScheduler),
        headers.Y(computationScheduler),
        addressErrors.Y(computationScheduler),
        accountErrors.Y(computationScheduler),
    ) { _: FieldValueChanged,
        isResponsibilityChecked: Boolean,
        headers: Headers,
        addressFieldValidationResults: Map<String, ValidationState>,
        accountFieldValidationResults: Map<String, ValidationState> ->
        buttonStateProvider.getButtonState(
            PaypalFormButtonStateProvider.FormState(
                isResponsibilityChecked,
                headers.address.isActive,
                headers.account.isActive,
                addressFieldValidationResults,
                accountFieldValidationResults,
            )
        )
    }
    private val progressButtonState = formValidity
        .B(P0.a_2::d)

    private fun bindStreams() {
        connectForm()
        observeTitle()
        subscribeButtonState()
        observeRedeemConfirmation()
    }

    private fun connectForm() {
        disposables.a(formConnectable.s())
    }

    private fun observeTitle() {
        disposables.a(
            titleProvider.observeTitle(rewardId)
                .C(title::e)
                .f0()
        )
    }

    private fun subscribeButtonState() {
        disposables.a(
            progressButtonState
                .C(buttonState::e)
                .f0()
        )
    }

    private fun observeRedeemConfirmation() {
        disposables.a(
            redeemConfirmationDialogProvider.redeem(rewardId)
                .C(submitClicks::e)
                .f0()
        )
    }

    // Maps header clicks of the given form to header states.
    private fun headerTransformer(formsDefinition: PaypalFormRepository.PaypalForm) =
        v_2<HeaderClick, Unit> { headerClickedObservable ->
            headerClickedObservable.Y(computationScheduler)
                .S { headerClicked ->
                    headersProvider.select(formsDefinition.address.header, formsDefinition.account.header, headerClicked)
                }
                .C(headers::e)
                .S { Unit }
        }

    /**
     * The !! throws NullPointerException when no header state has been published yet. That means
     * onRedeemClicked can fail before the headers stream has produced a value.
     */
    private fun isAccountHeaderOnly() = !headers.z0()!!.address.isActive && headers.z0()!!.account.isActive
    private fun isAddressHeaderOnly() = headers.z0()!!.address.isActive && !headers.z0()!!.account.isActive

    fun initialize() {
        // The guard keeps streams from being bound twice when initialize is called again on the
        // same ViewModel. The "rewardId" entry must be in the SavedStateHandle, or !! throws
        // NullPointerException.
        if (!::rewardId.isInitialized) {
            // rewardId has to be assigned before bindStreams, because the title and
            // redeem-confirmation streams read it.
            rewardId = stateHandle.get<String>("rewardId")!!
            bindStreams()
        }
    }

    fun onRedeemClicked() {
        when {
            // This is a two-step flow. With only the address header active, the first press moves
            // on to the account header. With only the account header active, the next press asks
            // for confirmation. Any other combination throws IllegalStateException.
            isAddressHeaderOnly() -> emitAccountHeaderClick()
            isAccountHeaderOnly() -> redeemConfirmationDialogProvider.showConfirmation()
            else -> error("Exactly one header has to be activated.")
        }
    }

    /**
     * The Boolean returned is whatever disposables.a returns for the new subscription. It is not a
     * check of the reward type.
     */
    fun redeemIfRewardTypeValid(): Boolean {
        val obs =
            rewardTypeGetter.loadRewardName(rewardId).o0(1L)
                .q { rewardType: String -> redeemWithRewardType(rewardType) }
                .f0()

        return disposables.a(obs)
    }

    /**
     * Idle maps to IN_PROGRESS. Success and Error both put the button back to IDLE, and Error
     * first emits on redeemFailed.
     */
    private fun handleRedeemResult(state: RedeemResult) {
        when (state) {
            is RedeemResult.Idle -> buttonState.e(ProgressButton.ButtonState.IN_PROGRESS)
            is RedeemResult.Success -> buttonState.e(ProgressButton.ButtonState.IDLE)
            is RedeemResult.Error -> {
                redeemFailed.e(Unit)
                buttonState.e(ProgressButton.ButtonState.IDLE)
            }
        }
    }

    /**
     * Null address values are left out of the body. The account values must contain "email":
     * getValue throws NoSuchElementException when the key is absent, and !! throws when it maps to
     * null. Only Success results reach dismissed.
     */
    private fun redeemWithRewardType(rewardType: String): r_2<RedeemResult.Success> {
        return redeemer.redeem(
            rewardId,
            rewardService.createRequest(
                PaypalRewardRedeemBody(
                    formValues.addressValues.filterValues { it != null }.mapValues { it.value!! },
                    rewardId,
                    formValues.accountValues.getValue("email")!!,
                    rewardType
                )
            )
        )
            .C(::handleRedeemResult)
            .E { it is RedeemResult.Success }
            .g(RedeemResult.Success::class.java)
            .C(dismissed::e)
    }

    fun emitAccountHeaderClick() {
        headerAction.e(HeaderClick.Account)
    }

    fun emitAddressHeaderClick() {
        headerAction.e(HeaderClick.Address)
    }

    fun onAccountValueChanged(id: String, validationType: String, text: CharSequence?, key: String?) {
        // Null text stays null. Any other CharSequence is stored as a String copy taken at this
        // moment.
        accountChangedSubject.e(FieldValueChanged(id, validationType, text?.toString(), key))
    }

    fun onAddressValueChanged(id: String, validationType: String, text: CharSequence?, key: String?) {
        addressChangedSubject.e(FieldValueChanged(id, validationType, text?.toString(), key))
    }

    fun setResponsibilityChecked(checked: Boolean) {
        responsibilityChecked.e(checked)
    }

    fun isFormValid() = formValues.isValid()

    override fun onCleared() {
        disposables.d()
    }
}
