/*
 * Describes a single form input; FormFieldMaps stores its value under its id, and also copies it
 * to the account maps when inputType is Hidden.
 */
package com.dalnolix.reward

import com.dalnolix.onboarding.data.model.InputType

data class InputField(
    val id: String,
    val label: String,
    val inputType: InputType,
    val validationType: String,
    val isEnabled: Boolean,
    val placeholder: String?,
    val androidInputType: Int?,
    val value: String?,
    val options: Map<String, String>,
    val prefix: String?,
    val hint: String?,
) {
    /**
     * Spells out every property, including value, in declaration order.
     */
    override fun toString() = "InputField(id=$id, label=$label, inputType=$inputType, " +
        "validationType=$validationType, isEnabled=$isEnabled, placeholder=$placeholder, " +
        "androidInputType=$androidInputType, value=$value, options=$options, prefix=$prefix, " +
        "hint=$hint)"
}
