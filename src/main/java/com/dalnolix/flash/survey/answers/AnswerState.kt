package com.dalnolix.flash.survey.answers

/**
 * Current question's answer state.
 */
sealed class AnswerState {
  /**
   * Current question's id that holder is associated.
   */
  abstract val questionId: String

  /**
   * Answer's state.
   */
  abstract val answer: AnswerValue?

  /**
   * Answer wasn't completely provided by the user.
   */
  data class NotAnswered(
    override val questionId: String,
    override val answer: AnswerValue? = null,
  ) : AnswerState()

  /**
   * Answer was answered at least once.
   */
  sealed class Answered : AnswerState() {
    /**
     * Next question's id.
     */
    abstract val nextQuestionId: String

    /**
     * Current question's answer.
     */
    abstract override val answer: AnswerValue

    /**
     * Answer was provided by the user and is valid, but not totally completed yet.
     */
    data class NotCompleted(
      override val questionId: String,
      override val nextQuestionId: String,
      override val answer: AnswerValue,
    ) : Answered()

    /**
     * Answer was answered and completed (Calling completeQuestion).
     */
    data class Completed(
      override val questionId: String,
      override val nextQuestionId: String,
      override val answer: AnswerValue,
    ) : Answered()
  }
}
