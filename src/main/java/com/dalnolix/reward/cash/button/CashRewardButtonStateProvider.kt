/*
 * Turns a snapshot of the cash reward form into an enabled or disabled progress button. The active
 * header picks the checks: the address header needs only the address validator, while the bank
 * account header needs both validators to pass. Callers must activate a header; with neither flag
 * set, it throws.
 */
package com.dalnolix.reward.cash.button

import com.dalnolix.app.presentation.ProgressButton
import com.dalnolix.reward.validation.ValidationState

internal class CashRewardButtonStateProvider(
    private val continueButtonStateProvider: AddressFieldsValidator,
    private val redeemButtonStateProvider: BankAccountFieldsValidator
) {

    data class FormState(
        val selectedAccountId: String?,
        val isResponsibilityChecked: Boolean,
        val isAddressHeaderActivated: Boolean,
        val isBankAccountHeaderActivated: Boolean,
        val addressFieldValidationResults: Map<String, ValidationState>,
        val bankFieldValidationResults: Map<String, ValidationState>
    )

    fun resolveButtonState(formState: FormState): ProgressButton.ButtonState {
        /**
         * When both flags are true, the address branch wins because it is tested first. In the
         * bank branch, no selected account plus an unchecked box always gives DISABLE, whatever
         * the address says.
         */
        val isButtonEnabled =
            if (formState.isAddressHeaderActivated) {
                continueButtonStateProvider.isAddressValid(formState.addressFieldValidationResults)
            } else if (formState.isBankAccountHeaderActivated) {
                // `&&` skips the bank check entirely when the address check already fails.
                continueButtonStateProvider.isAddressValid(formState.addressFieldValidationResults) &&
                        redeemButtonStateProvider.isBankAccountValid(
                            formState.selectedAccountId,
                            formState.isResponsibilityChecked,
                            formState.bankFieldValidationResults
                        )
            } else {
                throw IllegalStateException("Exactly one header has to be activated.")
            }

        return if (isButtonEnabled) {
            ProgressButton.ButtonState.ENABLE
        } else {
            ProgressButton.ButtonState.DISABLE
        }
    }
}
