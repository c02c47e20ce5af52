/*
 * Converts a server-sent Field into an InputField for the form UI. Keyboard flags come from
 * InputTypeFlags only for free-text inputs, and missing values are replaced with defaults.
 */
package com.dalnolix.reward.cash.mapper

import com.dalnolix.onboarding.auth.passwordless.InputTypeFlags
import com.dalnolix.onboarding.data.model.InputType
import com.dalnolix.reward.InputField
import com.dalnolix.reward.data.Field

class FieldInputMapper(private val editTextInputTypeMapper: InputTypeFlags) {

    private fun mapInputType(inputType: InputType): Int? =
        if (inputType.freeText) {
            editTextInputTypeMapper.flagsFor(inputType)
        } else {
            null
        }

    /**
     * A missing validation type becomes an empty string. A missing option list becomes an empty
     * map keyed by option value, where a repeated value keeps its last label. A null isEnabled
     * counts as enabled.
     */
    fun map(from: Field): InputField =
        InputField(
            id = from.id,
            label = from.label,
            inputType = from.inputType,
            validationType = from.validationType.orEmpty(),
            androidInputType = mapInputType(from.inputType),
            placeholder = from.placeholder,
            value = from.value,
            options = from.optionList?.associateBy({ it.value }, { it.label }).orEmpty(),
            prefix = from.prefix,
            hint = from.hint,
            isEnabled = from.isEnabled != false
        )
}
