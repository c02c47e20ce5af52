package com.dalnolix.feed.data

import P0.a_2

class FeedScout(private val supportedTypes: List<String>) {

    /**
     * Only reports problems and never changes the response. A widget without a survey is reported
     * by widget type and adds no questions.
     */
    fun scout(feedResponse: FeedResponse) {
        feedResponse.widgets.mapNotNull { widget ->
            val survey = widget.effectiveSurvey
            if (survey == null) {
                reportUnsupportedWidget(widget.type)
            }
            survey?.questions
        }.flatten().forEach { question ->
            if (!supportedTypes.contains(question.type)) {
                reportUnsupportedQuestion(question.type)
            }
        }
    }

    private fun reportUnsupportedQuestion(type: String) {
        a_2.c("Feed contains an unsupported question type: $type")
    }

    private fun reportUnsupportedWidget(type: String) {
        a_2.c("Feed contains an unsupported widget type: $type")
    }
}
