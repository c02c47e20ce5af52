package com.dalnolix.flash.survey.answers

import com.dalnolix.flash.data.cache.FlashScreenWithOptions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Provides answers to questions and confirms them.
 */
internal class AnswerManager(
  private val holderCreator: AnswerHolderFactory,
) {
  /**
   * Flow of answers given by the user.
   */
  val flow: Flow<List<AnswerState>> get() = mutableFlow

  /**
   * One holder per question, matched by answerText against the question id. The emitted list
   * follows insertion order.
   */
  private val holders: MutableList<SurveyAnswerState> = mutableListOf()
  /**
   * Collectors see an empty list until the first emit.
   */
  private val mutableFlow: MutableStateFlow<List<AnswerState>> by lazy {
    createEmptyFlow()
  }

  /**
   * Creates a holder for every screen that doesn't have one yet. Result screens are skipped.
   * @param screens questions info to be ready to receive answers.
   */
  suspend fun addScreens(screens: List<FlashScreenWithOptions>) {
    screens
      .filter {
        // Result screens get no holder. A question that already has a holder keeps it, so its
        // existing answer is not lost.
        it.screenEntity.category != "result" &&
          holders.none { answerHolder ->
            answerHolder.answerText == it.screenEntity.id
          }
      }
      .forEach { screen ->
        holders.add(holderCreator.createHolder(category = screen.screenEntity.category, screen = screen))
      }

    // Emits even when no new holder was added.
    emitAnswers()
  }

  /**
   * Confirms the answer of the given question.
   * @param questionId identifier that points to an specific question
   */
  suspend fun confirmQuestion(questionId: String) {
    val holder = findHolder(questionId)
    // Throws ClassCastException if this question's holder doesn't implement
    // QuestionConfirmationAnswerHolder.
    val answerHolder = holder as SurveyAnswerListener
    answerHolder.onAnswered()

    emitAnswers()
  }

  /**
   * Updates the answer for the corresponding question using an [option] and a [section]
   * @param questionId identifier that points to an specific question
   * @param option Currently selected/changed answer to be processed.
   * @param section section to be processed (currently just for grids.)
   */
  suspend fun answerQuestion(
    questionId: String,
    option: String,
    section: String?,
  ) {
    val holder = findHolder(questionId)
    holder.saveAnswer(option, section)

    emitAnswers()
  }

  /**
   * Marks the answer of the given question as completed, if its holder allows it.
   * @param questionId identifier that points to an specific question
   */
  suspend fun completeQuestion(questionId: String) {
    val holder = findHolder(questionId)
    // The state changes only when the holder reports isCompleted. Otherwise nothing changes and
    // nothing is emitted.
    if (holder.isCompleted) {
      holder.reset()

      emitAnswers()
    }
  }

  /**
   * Updates the written text for the corresponding question.
   */
  suspend fun setCustomAnswer(
    questionId: String,
    text: String,
  ) {
    val holder = findHolder(questionId)
    val answerHolder = holder as SurveyTextAnswerListener
    answerHolder.onTextChanged(text)

    emitAnswers()
  }

  /**
   * Updates the ordered answer for the corresponding question.
   */
  suspend fun setOrderedAnswer(
    questionId: String,
    optionIds: List<String>,
  ) {
    val holder = findHolder(questionId)
    val answerHolder = holder as SurveyOptionsListener
    answerHolder.onOptionsSelected(optionIds)

    emitAnswers()
  }

  /**
   * Throws NoSuchElementException when no holder exists for the id.
   */
  private fun findHolder(questionId: String) = holders.first { it.answerText == questionId }

  private suspend fun emitAnswers() {
    // A StateFlow compares with equals, and the states are data classes, so emitting an unchanged
    // list doesn't notify collectors again.
    mutableFlow.emit(holders.map { it.answer })
  }

  private fun createEmptyFlow() = MutableStateFlow(value = emptyList<AnswerState>())
}
