package com.dalnolix.flash.survey.answers;

public interface SurveyAnswerState {
	AnswerState getAnswer();

	boolean isCompleted();

	String getAnswerText();

	void saveAnswer(String questionId, String answer);

	void reset();

	public static abstract class SurveyAnswerStateUtil {
		/**
		 * True only for AnswerState.Answered; a null answer gives false.
		 */
		public static boolean isAnswered(SurveyAnswerState $this) {
			return $this.getAnswer() instanceof AnswerState.Answered;
		}

		/**
		 * Throws whenever isCompleted is false.
		 */
		public static void requireCompleted(SurveyAnswerState $this) {
			if (!$this.isCompleted()) {
				throw new IllegalStateException("Set completed called before setting answer");
			}
		}
	}
}
