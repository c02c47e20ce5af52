package com.dalnolix.flash.survey

import com.dalnolix.analytics.AnalyticsTracker
import com.dalnolix.analytics.buildEvent

class SurveyCompletionTracker(private val eventsProcessor: AnalyticsTracker) {

    private var surveyCompleteSent = false

    /**
     * Sets the completion user property once per tracker instance, on the first Result step seen.
     */
    fun trackQuestion(currentQuestion: SurveyStep) {
        if (!surveyCompleteSent && currentQuestion is SurveyStep.Result) {
            eventsProcessor.setUserProperties(buildEvent("direct_survey_complete"))
            surveyCompleteSent = true
        }
    }

    private companion object
}
