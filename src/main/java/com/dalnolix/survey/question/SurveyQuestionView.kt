/*
 * Contract for a survey question's view: streams of its answer state and interaction events, an
 * answer validity check, and callbacks for back, selection, submit and scroll progress.
 */
package com.dalnolix.survey.question

import io.reactivex.Observable

import android.content.Intent

interface SurveyQuestionView {
    val answerState: Observable<*>

    val interaction: Observable<SurveyQuestionEvent>

    fun isAnswerValid(): Boolean

    /**
     * The default body ignores the request code and data, so an implementer may leave it out.
     */
    fun onActivityResult(requestCode: Int, data: Intent?) {
    }

    fun onBackPressed()

    fun onSelectionChanged()

    fun onSubmitClicked()

    fun setScrollProgress(progress: Float)
}
