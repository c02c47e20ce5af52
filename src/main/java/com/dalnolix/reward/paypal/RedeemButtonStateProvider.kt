/*
 * Checks the account part of the PayPal form: false whenever the responsibility box is unchecked,
 * otherwise the result of containsOnlyInvalidResults on the account field results.
 */
package com.dalnolix.reward.paypal

import com.dalnolix.reward.ValidationResultChecker
import com.dalnolix.reward.validation.ValidationState

class RedeemButtonStateProvider(
    private val validationResultsChecker: ValidationResultChecker
) {

    fun isAccountFieldsValid(
        isResponsibilityChecked: Boolean,
        accountFieldValidationResults: Map<String, ValidationState>
    ): Boolean {
        return if (isResponsibilityChecked) {
            validationResultsChecker.containsOnlyInvalidResults(accountFieldValidationResults)
        } else {
            false
        }
    }
}
