package com.dalnolix.reward.cash.button

import com.dalnolix.reward.ValidationResultChecker

internal class AddressFieldsValidator(
    private val validationResultsChecker: ValidationResultChecker
) {

    /**
     * The result comes only from the checker applied to this map.
     */
    fun isAddressValid(addressFieldValidationResults: Map<String, String>): Boolean =
        validationResultsChecker.containsOnlyInvalidResults(addressFieldValidationResults)
}
