/*
 * Turns one grid row and its columns into a section of single-choice options, taking the names
 * from PromptMapper, which must return text prompts or the casts throw.
 */
package com.dalnolix.flash.survey

import com.dalnolix.flash.common.AnswerOption
import com.dalnolix.flash.data.cache.FlashColumnEntity
import com.dalnolix.flash.data.cache.FlashRowEntity
import com.dalnolix.flash.survey.answers.AnswerState
import com.dalnolix.flash.survey.answers.AnswerValue

class GridRowMapper(private val promptMapper: PromptMapper) {
    fun mapRow(
        row: FlashRowEntity,
        columns: List<FlashColumnEntity>,
        answerState: AnswerState
    ): SurveyStep.Content.Prompted.Grid.Section {
        val answer = (answerState.answer as? AnswerValue.GridAnswer)
        // Looks up this row's chosen column id; it is null when the state holds no grid answer or
        // no entry for this row, which leaves every option unselected and isAnswered false.
        val answerId = answer?.answers?.get(row.id)
        return SurveyStep.Content.Prompted.Grid.Section(
            id = row.id,
            name = (promptMapper.toPrompt(row.promptEntity) as Prompt.TextPrompt).text,
            answerOptions = columns.map {
                AnswerOption.TextAnswerOption.Predefined(
                    id = it.id,
                    isSelected = answerId == it.id,
                    showAsSingleChoice = true,
                    sectionId = row.id,
                    answerText = (promptMapper.toPrompt(it.promptEntity) as Prompt.TextPrompt).text,
                )
            },
            isAnswered = answerId != null,
        )
    }
}
