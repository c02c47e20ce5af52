package com.dalnolix.feed.data

import com.dalnolix.survey.data.SurveyResponse.QuestionResponse

class FeedFilter : FeedResponseMapper {

    /**
     * Keeps every non-attitude question; an attitude stays only when isAnswered is exactly false,
     * so null drops it.
     */
    val filterFunction: (QuestionResponse) -> Boolean = { question ->
        question.type != "attitude" ||
                question.answered == false
    }

    /**
     * Remove attitudes that are already answered from the feed response, then drop widgets
     * that are left without questions.
     */
    override fun filter(feedResponse: FeedResponse): FeedResponse {
        val widgets = mutableListOf<Widget>()
        for (widget in feedResponse.widgets) {
            val survey = widget.effectiveSurvey
            // Replaces the survey's question list on the same object the response holds.
            survey?.questions =
                survey?.questions!!.filter(filterFunction)
            // Widgets without a survey or with no questions left are dropped.
            if (survey?.questions?.isNotEmpty() == true) {
                widgets.add(widget)
            }
        }
        // Returns the same response instance with its widget list replaced.
        feedResponse.widgets = widgets
        return feedResponse
    }
}
