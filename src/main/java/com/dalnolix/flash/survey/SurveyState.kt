/*
 * Either no survey (Empty) or a held Survey (Success).
 */
package com.dalnolix.flash.survey

internal sealed class SurveyState {
    object Empty : SurveyState()
    data class Success(val survey: Survey) : SurveyState()
}
