/*
 * Accepts bank details when an existing account is selected; otherwise it needs the responsibility
 * box checked and the checker's verdict on the field states.
 */
package com.dalnolix.reward.cash.button

import com.dalnolix.reward.ValidationResultChecker
import com.dalnolix.reward.validation.ValidationState

internal class BankAccountFieldsValidator(
    private val validationResultsChecker: ValidationResultChecker
) {

    /**
     * A non-null selectedAccountId short-circuits, so the checkbox and field states are then
     * ignored; the checker also receives an empty second map.
     */
    fun isBankAccountValid(
        selectedAccountId: String?,
        isResponsibilityChecked: Boolean,
        bankFieldValidationResults: Map<String, ValidationState>
    ): Boolean =
        selectedAccountId != null || (isResponsibilityChecked &&
                validationResultsChecker.containsOnlyInvalidResults(
                    bankFieldValidationResults,
                    emptyMap<String, ValidationState>()
                ))
}
