/*
 * Keeps address and account field values beside snapshots taken at population, so edits to the
 * public maps show as a difference from the snapshot; populateFields sets both.
 */
package com.dalnolix.reward

import com.dalnolix.onboarding.data.model.InputType

class FormFieldMaps {
    private val addressSnapshot by lazy { HashMap<String, String?>() }
    private val accountSnapshot by lazy { HashMap<String, String?>() }
    val addressValues by lazy { HashMap<String, String?>() }
    val accountValues by lazy { HashMap<String, String?>() }

    /**
     * Map equality: reverting an edit to its populated value makes this false again.
     */
    fun hasChanges(): Boolean =
        addressValues != addressSnapshot ||
                accountValues != accountSnapshot


    fun populateFields(
        addressFields: List<InputField>,
        accountFields: List<InputField> = emptyList(),
        copyHiddenFields: Boolean = true,
    ) {
        addressFields.forEach {
            addressValues[it.id] = it.value
            addressSnapshot[it.id] = it.value
            if (copyHiddenFields && it.inputType == InputType.Hidden) {
                accountValues[it.id] = it.value
                accountSnapshot[it.id] = it.value
            }
        }
        // Runs last, so an account field sharing an id overrides a copied hidden value.
        accountFields.forEach {
            accountValues[it.id] = it.value
            accountSnapshot[it.id] = it.value
        }
    }
}
