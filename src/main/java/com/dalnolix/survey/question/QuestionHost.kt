/*
 * Contract for view-model-binding hosts that receive survey and question ids.
 */
package com.dalnolix.survey.question

import com.dalnolix.app.ViewModelBinder

interface QuestionHost : ViewModelBinder {
    fun onResult(surveyUuid: String, questionUuid: String)
}
