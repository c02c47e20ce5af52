/*
 * Immutable holder pairing a survey name with a question label.
 */
package com.dalnolix.feed.presentation.answer.rating

class SurveyQuestion(val surveyName: String, val questionLabel: String)
