/*
 * Removes one item from a question's stored answers by forwarding it to AnswerStore.unselectItem,
 * suspending for as long as that call does.
 */
package com.dalnolix.survey.question.listbuilder.presentation.search.domain

import com.dalnolix.survey.question.listbuilder.presentation.answer.SelectedItem
import com.dalnolix.survey.question.listbuilder.presentation.answer.AnswerStore

class RemoveSelectionUseCase(
    private val listBuilderSelectionRepository: AnswerStore
) {
    suspend fun removeSelection(questionUuid: String, item: SelectedItem) {
        listBuilderSelectionRepository.unselectItem(questionUuid, item)
    }
}
