/*
 * Pairs a view with a SurveyQuestionView; equality compares both.
 */
package com.dalnolix.feed.presentation.answer

import android.view.View
import com.dalnolix.survey.question.SurveyQuestionView

data class FeedQuestion(val view: View, val questionView: SurveyQuestionView)
