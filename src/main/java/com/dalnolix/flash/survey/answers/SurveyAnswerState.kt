/*
 * Holds a survey step's answer state and text, and derives completion from that state.
 */
package com.dalnolix.flash.survey.answers

interface SurveyAnswerState {
	val answer: AnswerState

	/**
	 * True only for AnswerState.Answered.
	 */
	val isCompleted: Boolean
		get() = answer is AnswerState.Answered

	val answerText: String

	fun saveAnswer(answer: String, section: String?)

	/**
	 * Throws unless completed; otherwise does nothing.
	 */
	fun reset() {
		if (!isCompleted) {
			throw IllegalStateException("Set completed called before setting answer")
		}
	}
}
