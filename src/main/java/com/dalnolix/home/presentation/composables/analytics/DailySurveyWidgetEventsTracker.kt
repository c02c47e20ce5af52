package com.dalnolix.home.presentation.composables.analytics

import com.dalnolix.analytics.AnalyticsTracker
import com.dalnolix.analytics.buildUnnamedEvent
import com.dalnolix.home.presentation.HomeCard

class DailySurveyWidgetEventsTracker(private val eventsProcessor: AnalyticsTracker) {

    /**
     * Before the daily survey is completed the tap starts the survey,
     * afterwards the event depends on the results the card shows.
     */
    fun trackCardTap(state: HomeCard.DailySurveyCard.Success) {
        // The when over a Boolean needs no else, so every tap logs exactly one event. Taps before
        // the survey is completed always log the start event, whatever the results hold.
        val eventName = when (state.isCompleted) {
            false -> "daily_survey_card_start"
            true -> {
                // Only the two failed-result subtypes in points get their own names. Any other
                // result type falls to the else branch and is logged as "UNDEFINED".
                when (state.results) {
                    // Tap on live results links
                    is HomeCard.DailySurveyCard.SurveyResult.FailedSurveyResult.TimedOutSurveyResult -> {
                        "daily_survey_live_results_card_tap"
                    }
                    // Tap on weighted results links
                    is HomeCard.DailySurveyCard.SurveyResult.FailedSurveyResult.CancelledSurveyResult -> {
                        "daily_survey_weighted_results_card_tap"
                    }
                    else -> {
                        "UNDEFINED"
                    }
                }
            }
        }
        eventsProcessor.setUserProperties(buildUnnamedEvent {
            name = eventName
        })
    }
}
