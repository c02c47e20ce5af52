/*
 * Pairs a form's label with its input fields, both printed by toString.
 */
package com.dalnolix.reward

data class FormSpec(
    val label: String,
    val fields: List<InputField>,
) {
    override fun toString(): String = "Form(label=$label, fields=$fields)"
}
