/*
 * Component-side contract that performs member injection into a WebSurveyActivity.
 */
package com.dalnolix.paidSurvey.presentation.survey;

public interface WebSurveyActivityInjector {
   void injectWebSurveyActivity(WebSurveyActivity activity);
}
