/*
 * Turns domain questions and their options into the live results success state, keeping the given
 * order of questions and options. Each option's raw result becomes a fraction by dividing by 100,
 * so 42 gives 0.42. It also becomes a text formatted with the injected number format, and the
 * option's label and selected flag are carried over.
 */
package com.dalnolix.daily.presentation.results.live

import com.dalnolix.app.extensions.formatPercent
import com.dalnolix.daily.presentation.results.QuestionResults
import com.dalnolix.daily.presentation.results.QuestionResults.Option.NonFilteredOption
import com.dalnolix.survey.domain.QuestionWithOptions
import java.text.NumberFormat

class LiveResultsMapper(private val numberFormat: NumberFormat) {
    fun toUiState(questionsWithOptions: List<QuestionWithOptions>, methodologyUrl: String?): ResultsUiState.Success {
        return questionsWithOptions.map { questionWithOptions ->
            QuestionResults(
                questionText = questionWithOptions.questionEntity.text,
                results = QuestionResults.Votes.LiveVotes(questionWithOptions.optionEntities.map { optionEntity ->
                    NonFilteredOption(
                        optionEntity.label,
                        optionEntity.result / 100f,
                        optionEntity.result.formatPercent(numberFormat),
                        optionEntity.selected,
                    )
                })
            )
        }.let {
            ResultsUiState.Success(it, methodologyUrl)
        }
    }
}
