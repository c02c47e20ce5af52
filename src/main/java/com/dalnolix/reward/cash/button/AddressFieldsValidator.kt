/*
 * Decides address validity by passing the per-field validation states straight to the shared
 * result checker and returning whatever its containsOnlyInvalidResults reports.
 */
package com.dalnolix.reward.cash.button

import com.dalnolix.reward.ValidationResultChecker
import com.dalnolix.reward.validation.ValidationState

class AddressFieldsValidator(
    private val validationResultsChecker: ValidationResultChecker
) {

    fun isAddressValid(addressFieldValidationResults: Map<String, ValidationState>): Boolean =
        validationResultsChecker.containsOnlyInvalidResults(addressFieldValidationResults)
}
