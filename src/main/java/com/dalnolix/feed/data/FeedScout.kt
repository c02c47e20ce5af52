/*
 * Logs, without changing the response, each widget that has no effective survey and each question
 * whose type is not in the supported list. Widgets without a survey add no questions.
 */
package com.dalnolix.feed.data

import timber.log.Timber

class FeedScout(private val supportedTypes: List<String>) {

    fun scout(feedResponse: FeedResponse) {
        feedResponse.widgets.mapNotNull { widget ->
            val survey = widget.effectiveSurvey
            if (survey == null) {
                reportUnsupportedWidget(widget.type)
            }
            survey?.questions
        }.flatten().forEach { question ->
            if (!supportedTypes.contains(question.type)) {
                // Logged once per question, so a repeated type is logged several times.
                reportUnsupportedQuestion(question.type)
            }
        }
    }

    private fun reportUnsupportedQuestion(type: String) {
        Timber.e("Feed contains an unsupported question type: $type")
    }

    private fun reportUnsupportedWidget(type: String) {
        Timber.e("Feed contains an unsupported widget type: $type")
    }
}
