/*
 * Creates one DebouncedFieldValidator per editable input field, all sharing one
 * RewardFieldValidator and scheduler, and keeps them in address and account maps keyed by field
 * id.
 */
package com.dalnolix.reward.validation

import io.reactivex.Scheduler
import com.dalnolix.onboarding.data.model.InputType
import com.dalnolix.reward.InputField
import java.util.concurrent.ConcurrentHashMap

class ValidatorRegistry(

    private val validator: RewardFieldValidator,
    private val computationScheduler: Scheduler
) {

    val addressValidators by lazy { HashMap<String, DebouncedFieldValidator>() }
    val accountValidators by lazy { HashMap<String, DebouncedFieldValidator>() }

    val addressResults = ConcurrentHashMap<String, ValidationState>()
    val accountResults = ConcurrentHashMap<String, ValidationState>()

    private fun createFieldValidator() =
        DebouncedFieldValidator(validator, computationScheduler)

    /**
     * Fields whose input type is Hidden get no validator.
     */
    private fun filterEditable(fields: List<InputField>): List<InputField> {
        return fields.filter { it.inputType !is InputType.Hidden }
    }

    fun registerValidators(
        addressFields: List<InputField>,
        accountFields: List<InputField>,
        addressFieldsInAccountForm: List<InputField> = listOf()
    ) {
        // Registering an id again replaces its validator; address fields shown in the account form
        // go into the account map, so an id present in both account lists keeps the later one.
        filterEditable(addressFields).forEach { addressValidators[it.id] = createFieldValidator() }
        filterEditable(accountFields).forEach { accountValidators[it.id] = createFieldValidator() }
        filterEditable(addressFieldsInAccountForm).forEach { accountValidators[it.id] = createFieldValidator() }
    }
}
