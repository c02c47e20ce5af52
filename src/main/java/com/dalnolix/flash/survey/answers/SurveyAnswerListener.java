/*
 * A single callback that takes no arguments and returns nothing.
 */
package com.dalnolix.flash.survey.answers;

public interface SurveyAnswerListener {
	void onAnswered();
}
