/*
 * Records whether an item is selected for a question by forwarding the flag and the item to
 * AnswerStore.saveSelection.
 */
package com.dalnolix.survey.question.listbuilder.presentation.search.domain

import com.dalnolix.survey.question.listbuilder.presentation.answer.SelectedItem
import com.dalnolix.survey.question.listbuilder.presentation.answer.AnswerStore

class UpdateSelectionUseCase(
    private val repository: AnswerStore
) {
    suspend fun updateSelection(questionUuid: String, isSelected: Boolean, item: SelectedItem) {
        repository.saveSelection(questionUuid, isSelected, item)
    }
}
