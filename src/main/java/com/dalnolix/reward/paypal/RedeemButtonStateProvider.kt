package com.dalnolix.reward.paypal

import com.dalnolix.reward.ValidationResultChecker

class RedeemButtonStateProvider(
    private val validationResultsChecker: ValidationResultChecker
) {

    fun isAccountFieldsValid(
        isResponsibilityChecked: Boolean,
        accountFieldValidationResults: Map<String, ValidationResult>
    ): Boolean {
        // If responsibility isn't checked, the account step never counts as valid, whatever the
        // field results are.
        return if (isResponsibilityChecked) {
            validationResultsChecker.containsOnlyInvalidResults(accountFieldValidationResults)
        } else {
            false
        }
    }
}
