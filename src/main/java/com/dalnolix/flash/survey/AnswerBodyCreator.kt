/*
 * Converts completed survey answers into the request bodies sent to the server. Video, skipped and
 * default answers are dropped first. Each remaining multi-select, text, grid or ranking answer
 * becomes the matching AnswerBody keyed by its question id, and any other kind throws. The results
 * are collected into a set.
 */
package com.dalnolix.flash.survey

import com.dalnolix.flash.data.remote.AnswerBody
import com.dalnolix.flash.survey.answers.AnswerState
import com.dalnolix.flash.survey.answers.AnswerValue

internal class AnswerBodyCreator {

    fun toAnswerBodies(answers: List<AnswerState.Answered.Completed>): Set<AnswerBody> {
        // Filtering before the when keeps those three kinds from reaching the else branch, which
        // would throw.
        return answers
            .filter { it.answer !is AnswerValue.VideoAnswer }
            .filter { it.answer !is AnswerValue.SkippedAnswer }
            .filter { it.answer !is AnswerValue.DefaultAnswer }
            .map { answerState ->
                when (val answer = answerState.answer) {
                    is AnswerValue.MultiSelectAnswer -> AnswerBody.MultiSelect(
                        screenId = answerState.questionId,
                        selectedOptions = answer.answersSet.toList(),
                        customAnswer = answer.customAnswer
                    )

                    is AnswerValue.TextResponseAnswer -> AnswerBody.Text(
                        screenId = answerState.questionId,
                        answer = answer.answer
                    )

                    is AnswerValue.GridAnswer -> AnswerBody.Grid(
                        screenId = answerState.questionId,
                        cells = answer.answers.map {
                            // Each grid map entry becomes one cell, with the row id from the key
                            // and the column id from the value; the !! throws if a row maps to
                            // null.
                            AnswerBody.Grid.Cell(rowId = it.key, columnId = it.value!!)
                        }
                    )

                    is AnswerValue.RankingAnswer -> AnswerBody.Ranking(
                        screenId = answerState.questionId,
                        orderedOptions = answer.orderedOptions.map { it.id }
                    )

                    else -> throw IllegalArgumentException(
                        "Unsupported answer type: $answer"
                    )
                }
            }.toSet()
    }
}
