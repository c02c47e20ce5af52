/*
 * Exposes the stored answers for one question by forwarding its uuid to
 * AnswerStore.observeAnswers.
 */
package com.dalnolix.survey.question.listbuilder.presentation.search.domain

import com.dalnolix.survey.question.listbuilder.presentation.answer.AnswerStore

class ObserveSelectionUseCase(
    private val listBuilderSelectionRepository: AnswerStore
) {
    fun observeSelection(questionUuid: String) =
        listBuilderSelectionRepository.observeAnswers(questionUuid)
}
