/*
 * A single callback that receives the answer text as a string.
 */
package com.dalnolix.flash.survey.answers;

public interface SurveyTextAnswerListener {
	void onTextChanged(String answer);
}
