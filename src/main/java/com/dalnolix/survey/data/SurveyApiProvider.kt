/*
 * Builds the SurveyApi2 implementation from a Retrofit instance the caller supplies.
 */
package com.dalnolix.survey.data

import retrofit2.Retrofit

internal object SurveyApiProvider {
    fun createSurveyApi(retrofit: Retrofit): SurveyApi2 = retrofit.create(SurveyApi2::class.java)
}
