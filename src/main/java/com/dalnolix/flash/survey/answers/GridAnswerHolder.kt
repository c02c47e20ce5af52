/*
 * Tracks a grid answer as a map from each row id to its chosen option, with every row starting
 * unset; saveAnswer toggles one row and recomputes the state, and reset promotes an answered grid
 * to Completed.
 */
package com.dalnolix.flash.survey.answers

import com.dalnolix.flash.data.cache.FlashScreenWithOptions

/**
 * Grid question's answer state holder. Holds one selected option for every row.
 */
internal data class GridAnswerHolder(
  private val screen: FlashScreenWithOptions,
) : SurveyAnswerState {
  override val answerText: String get() = questionId
  override val answer: AnswerState get() = answerState

  private val questionId: String = screen.screenEntity.id
  /**
   * The double-bang makes construction throw if the screen has no next screen id.
   */
  private val nextQuestionId: String = screen.screenEntity.nextScreenId!!
  private var answerState: AnswerState = AnswerState.NotAnswered(questionId = questionId)
  private val answers = mutableMapOf<String, String?>().apply {
    screen.rowItems.forEach {
      put(it.id, null)
    }
  }

  override fun saveAnswer(
    answer: String,
    section: String?,
  ) {
    requireNotNull(section) { "Grid answer requires a corresponding section" }
    // Saving the same option for a row again clears that row, so a second tap deselects it.
    if (answers[section] == answer) {
      answers[section] = null
    } else {
      answers[section] = answer
    }

    // Any unset row keeps the state NotAnswered with the partial grid; rows r1 and r2 with only r1
    // chosen stay NotAnswered.
    if (answers.isNotEmpty()) {
      for (i in answers) {
        if (i.value == null) {
          answerState = AnswerState.NotAnswered(
            questionId = questionId,
            answer = AnswerValue.GridAnswer(answers = answers.toMap()),
          )
          return
        }
      }
    }
    answerState = AnswerState.Answered.NotCompleted(
      questionId = questionId,
      nextQuestionId = nextQuestionId,
      answer = AnswerValue.GridAnswer(answers = answers.toMap()),
    )
  }

  override fun reset() {
    super.reset()
    // Requires a prior Answered state; otherwise this cast throws ClassCastException.
    val answered = answerState as AnswerState.Answered
    answerState = AnswerState.Answered.Completed(
      questionId = questionId,
      nextQuestionId = answered.nextQuestionId,
      answer = answered.answer,
    )
  }
}
