/*
 * Wraps a list of selected items, and isEmpty is defined as the negation of hasDescriptors.
 */
package com.dalnolix.survey.question.listbuilder.presentation.answer

internal data class SelectedItemList(val descriptorList: List<SelectedItem>) {

    fun hasDescriptors(): Boolean {
        return descriptorList.isNotEmpty()
    }

    fun isEmpty(): Boolean = !hasDescriptors()

    override fun toString(): String = "Descriptors(descriptorList=$descriptorList)"
}
