package com.dalnolix.survey.data

import K0.x_2

internal object SurveyApiProvider {
    /**
     * The result is built from the passed retrofit instance for SurveyApi2.
     */
    fun createSurveyApi(retrofit: x_2): SurveyApi2 = retrofit.b(SurveyApi2::class.java)
}
