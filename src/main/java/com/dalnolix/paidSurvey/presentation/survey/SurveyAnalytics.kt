/*
 * Builds survey analytics events and hands each to one or both injected trackers through
 * setUserProperties. Completion events go to both trackers, while direct-completion and
 * push-notification events reach only the first one. A visa parameter is attached only when a
 * non-null value is passed in.
 */
package com.dalnolix.paidSurvey.presentation.survey

import com.dalnolix.analytics.AnalyticsTracker
import com.dalnolix.analytics.buildEvent
import com.dalnolix.analytics.buildUnnamedEvent

class SurveyAnalytics(
        private val firebaseEventsProcessor: AnalyticsTracker,
        private val appsFlyerEventsProcessor: AnalyticsTracker
) {

    /**
     * Unlike the other methods, visa is non-null here, so the parameter is always attached.
     */
    fun trackDirectSurveyComplete(visa: String) {
        firebaseEventsProcessor.setUserProperties(buildUnnamedEvent {
            name = "direct_survey_complete"
            addParam {
                key = "visa"
                value = visa
            }
        })
    }

    fun trackSurveyComplete(isWelcome: Boolean, visa: String?) {
        // Example: isWelcome true yields welcome_survey_complete and false yields
        // paid_survey_complete, and the same name goes to both trackers.
        val eventName = when (isWelcome) {
            true -> "welcome_survey_complete"
            false -> "paid_survey_complete"
        }

        firebaseEventsProcessor.setUserProperties(buildUnnamedEvent {
            name = eventName
            visa?.also {
                addParam {
                    key = "visa"
                    value = it
                }
            }
        })

        appsFlyerEventsProcessor.setUserProperties(buildUnnamedEvent {
            name = eventName
            visa?.also {
                addParam {
                    key = "visa"
                    value = it
                }
            }
        })
    }

    /**
     * Push-notification events use the named builder and reach only the first tracker.
     */
    fun trackAvailablePushNotification(visa: String?) {
        firebaseEventsProcessor.setUserProperties(buildEvent("paid_survey_available_push_notif") {
            visa?.also {
                addParam {
                    key = "visa"
                    value = it
                }
            }
        })
    }

    fun trackStartPushNotification(visa: String?) {
        firebaseEventsProcessor.setUserProperties(buildEvent("paid_survey_start_push_notif") {
            visa?.also {
                addParam {
                    key = "visa"
                    value = it
                }
            }
        })
    }

    companion object

}
