/*
 * Tracks a multiple-choice answer as an ordered set of selected option ids plus optional free
 * text. saveAnswer and onTextChanged change that input, and then updateState rebuilds the state
 * from scratch; reset promotes an answered state to Completed.
 */
package com.dalnolix.flash.survey.answers

import com.dalnolix.flash.data.cache.FlashScreenWithOptions

/**
 * Multi-select answer state holder with custom answer feature.
 */
internal data class MultiSelectAnswerHolder(
  private val screen: FlashScreenWithOptions,
  private val validator: TextResponseValidator,
) : SurveyAnswerState,
  SurveyTextAnswerListener {
  override val answerText: String get() = questionId
  override val answer: AnswerState get() = answerState

  private val selectedIds = linkedSetOf<String>()
  private val questionId: String = screen.screenEntity.id
  private var answerState: AnswerState = AnswerState.NotAnswered(questionId = questionId)
  private var customAnswer: String = ""
  private var customSelected = false
  private val options = screen.options
  private val maxSelections = screen.screenEntity.maximumSelections

  override fun saveAnswer(
    answer: String,
    section: String?,
  ) {
    // Selecting a chosen id again deselects it. An option whose isExclusive flag is set replaces
    // the whole selection, and any pick made while such an option is selected replaces it too;
    // with maxSelections of 1, each pick replaces the previous one.
    if (answer in selectedIds) {
      selectedIds.remove(answer)
    } else if (isOtherOption(answer)) {
      selectedIds.clear()
      selectedIds.add(answer)
    } else if (selectedIds.any { isOtherOption(it) }) {
      selectedIds.clear()
      selectedIds.add(answer)
    } else if (maxSelections == 1) {
      selectedIds.clear()
      selectedIds.add(answer)
    } else {
      // Otherwise the id is added even past maxSelections, and updateState then reports
      // NotAnswered, e.g. for a third pick with a limit of 2.
      selectedIds.add(answer)
    }
    // Free text counts only while some selected option allows a custom answer.
    customSelected = selectedIds.any { isExclusiveOption(it) }

    updateState()
  }

  override fun onTextChanged(customAnswer: String) {
    this.customAnswer = customAnswer
    updateState()
  }

  override fun reset() {
    super.reset()
    val answered = answerState as AnswerState.Answered
    answerState = AnswerState.Answered.Completed(
      questionId = answered.questionId,
      nextQuestionId = answered.nextQuestionId,
      answer = answered.answer,
    )
  }

  /**
   * Follows the first selected option, in the screen's option order, that has its own next screen
   * id, and falls back to the screen's next id.
   */
  private fun findSelectedValue(): String = screen.options
    .firstOrNull { it.id in selectedIds && it.nextScreenId != null }
    ?.nextScreenId ?: screen.screenEntity.nextScreenId!!

  private fun isExclusiveOption(option: String): Boolean = options.find { it.id == option }?.allowCustomAnswer == true

  private fun isOtherOption(option: String): Boolean = options.find { it.id == option }?.isExclusive == true

  private fun isCustomValid(): Boolean = customSelected && validator.isValid(customAnswer)

  private fun isWithinLimit(): Boolean = maxSelections == null || selectedIds.size <= maxSelections

  private fun updateState() {
    val isReady = isWithinLimit()
    val answers =
      AnswerValue.MultiSelectAnswer(
        answersSet = selectedIds.toSet(),
        customAnswer = if (customSelected) customAnswer else null,
      )
    // Needs a non-empty selection within the limit, plus valid text whenever a custom-answer
    // option is selected.
    answerState =
      if (isReady && selectedIds.isNotEmpty() &&
        (isCustomValid() || !customSelected)
      ) {
        AnswerState.Answered.NotCompleted(
          questionId = questionId,
          nextQuestionId = findSelectedValue(),
          answer = answers,
        )
      } else {
        AnswerState.NotAnswered(
          questionId = questionId,
          answer = answers,
        )
      }
  }
}
