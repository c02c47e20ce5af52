package com.dalnolix.survey.question.listbuilder.presentation.search.domain

import com.dalnolix.survey.question.listbuilder.presentation.answer.SelectedItem
import com.dalnolix.survey.question.listbuilder.presentation.answer.SelectionRepository

class RemoveSelectionUseCase(
    private val listBuilderSelectionRepository: SelectionRepository
) {
    /**
     * Takes no flag, unlike updateSelection. The item is always unselected for this question.
     */
    suspend fun removeSelection(questionUuid: String, item: SelectedItem) {
        listBuilderSelectionRepository.unselectItem(questionUuid, item)
    }
}
