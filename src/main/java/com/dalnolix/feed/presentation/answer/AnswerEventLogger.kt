/*
 * Sends three answer-screen analytics events by building each named event and passing it to the
 * tracker's setUserProperties call, keeping no state between calls.
 */
package com.dalnolix.feed.presentation.answer

import com.dalnolix.analytics.AnalyticsTracker
import com.dalnolix.analytics.buildEvent

class AnswerEventLogger constructor(private val eventsProcessor: AnalyticsTracker) {

  fun logSubmitCtaTap() {
    eventsProcessor.setUserProperties(buildEvent("submit_answer_cta_tap"))
  }

  fun logSubmitScroll() {
    eventsProcessor.setUserProperties(buildEvent("submit_answer_scroll"))
  }

  fun logSurveyComplete() {
    eventsProcessor.setUserProperties(buildEvent("daily_survey_complete"))
  }
}
