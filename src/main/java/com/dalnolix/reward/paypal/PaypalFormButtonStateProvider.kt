/*
 * Decides whether the PayPal form's button is enabled from a snapshot of the form. The active
 * header chooses the check: the address header needs only valid address fields, while the account
 * header needs valid address fields and a passing account check. True gives ENABLE, false DISABLE.
 */
package com.dalnolix.reward.paypal

import com.dalnolix.app.presentation.ProgressButton
import com.dalnolix.reward.cash.button.AddressFieldsValidator
import com.dalnolix.reward.validation.ValidationState

class PaypalFormButtonStateProvider(
    private val continueButtonStateProvider: AddressFieldsValidator,
    private val redeemButtonStateProvider: RedeemButtonStateProvider
) {

    fun getButtonState(formState: FormState): ProgressButton.ButtonState {
        val isFormValid = when {
            // The address header is tested first, so if both flags are true the account check is
            // skipped.
            formState.isAddressHeaderActivated -> {
                continueButtonStateProvider.isAddressValid(formState.addressFieldValidationResults)
            }
            formState.isAccountHeaderActivated -> {
                continueButtonStateProvider.isAddressValid(formState.addressFieldValidationResults) &&
                        redeemButtonStateProvider.isAccountFieldsValid(
                            formState.isResponsibilityChecked,
                            formState.accountFieldValidationResults
                        )
            }
            else -> {
                // Having neither header active is treated as a programming error, so the call
                // throws instead of returning a state.
                throw IllegalStateException("Exactly one header has to be activated.")
            }
        }

        return if (isFormValid) {
            ProgressButton.ButtonState.ENABLE
        } else {
            ProgressButton.ButtonState.DISABLE
        }
    }

    data class FormState(
        val isResponsibilityChecked: Boolean,
        val isAddressHeaderActivated: Boolean,
        val isAccountHeaderActivated: Boolean,
        val addressFieldValidationResults: Map<String, ValidationState>,
        val accountFieldValidationResults: Map<String, ValidationState>
    )
}
