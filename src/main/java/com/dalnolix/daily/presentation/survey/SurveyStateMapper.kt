/*
 * Builds the questions screen model from domain questions. Each question becomes a numbered item
 * that carries its answer options and the answer state looked up by its uuid, along with a button
 * that is enabled only once one of its options is selected. The current index and the live flag
 * are passed through unchanged.
 */
package com.dalnolix.daily.presentation.survey

import com.dalnolix.AppStrings
import com.dalnolix.app.ButtonLabel
import com.dalnolix.app.ButtonState
import com.dalnolix.survey.domain.QuestionWithOptions

/**
 * Maps questions with their options and the answer states to the questions UI state.
 */
class SurveyStateMapper {
    fun createSurveyState(
        questions: List<QuestionWithOptions>,
        answersStates: Map<String, SurveyItem.Questions.AnswerStates>,
        currentIndex: Int,
        isLive: Boolean
    ): SurveyItem.Questions {
        // Numbers start at 1, so the question at index 0 gets number 1.
        val questionItems = questions.mapIndexed { index, questionWithOptions ->
            val questionNumber = index + 1
            val questionId = questionWithOptions.questionEntity.uuid
            val questionText = questionWithOptions.questionEntity.text

            val answerItems = questionWithOptions.optionEntities.map { answerOption ->
                SurveyItem.Questions.AnswerItem(
                    answerId = answerOption.uuid,
                    answerText = answerOption.label,
                    isSelected = answerOption.selected
                )
            }

            // For example, options whose selected flags are false, true, false give Enabled, while
            // all false or an empty option list gives Disabled; both states use the same label.
            val buttonState = if (questionWithOptions.optionEntities.any { it.selected }) {
                ButtonState.Enabled(text = ButtonLabel.ErrorMessageResource(AppStrings.questionButtonLabel))
            } else {
                ButtonState.Disabled(text = ButtonLabel.ErrorMessageResource(AppStrings.questionButtonLabel))
            }

            // answersStates must hold an entry for every question uuid, because a missing key
            // makes !! throw a NullPointerException and the whole mapping fails.
            val answerState = answersStates[questionId]!!
            SurveyItem.Questions.QuestionItem(
                questionId = questionId,
                questionNumber = questionNumber,
                questionText = questionText,
                answers = answerItems,
                buttonState = buttonState,
                answerState = answerState
            )
        }

        // mapIndexed yields one item per input question, so questionCount equals questions.size;
        // currentIndex is not checked against that count.
        return SurveyItem.Questions(
            isLive = isLive,
            questionCount = questionItems.size,
            questions = questionItems,
            currentIndex = currentIndex
        )
    }
}
