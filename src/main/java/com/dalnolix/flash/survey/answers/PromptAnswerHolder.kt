/*
 * Holds a prompt screen's state, which needs no real input: any saveAnswer call, whatever its
 * arguments, records a SkippedAnswer as NotCompleted, and reset sets Completed.
 */
package com.dalnolix.flash.survey.answers

import com.dalnolix.flash.data.cache.FlashScreenWithOptions

/**
 * Prompt question's answer state holder.
 * Any [saveAnswer] call marks it as answered.
 */
internal data class PromptAnswerHolder(
  private val screen: FlashScreenWithOptions,
) : SurveyAnswerState {
  override val answerText: String get() = questionId
  override val answer: AnswerState get() = answerState

  private val questionId: String = screen.screenEntity.id
  private var answerState: AnswerState = AnswerState.NotAnswered(questionId = questionId)

  override fun saveAnswer(
    answer: String,
    section: String?,
  ) {
    // The next screen id is read on each call, so a missing one throws here rather than at
    // construction.
    answerState = AnswerState.Answered.NotCompleted(
      questionId = questionId,
      nextQuestionId = screen.screenEntity.nextScreenId!!,
      answer = AnswerValue.SkippedAnswer,
    )
  }

  override fun reset() {
    super.reset()
    // Sets Completed from any prior state, including NotAnswered.
    answerState = AnswerState.Answered.Completed(
      questionId = questionId,
      nextQuestionId = screen.screenEntity.nextScreenId!!,
      answer = AnswerValue.SkippedAnswer,
    )
  }
}
