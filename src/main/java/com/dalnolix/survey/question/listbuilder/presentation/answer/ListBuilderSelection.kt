package com.dalnolix.survey.question.listbuilder.presentation.answer

/**
 * A Set, so equal SelectedItem values appear only once per question.
 */
data class ListBuilderSelection(
    val questionUuid: String,
    val selectedItemSet: Set<SelectedItem>
)
