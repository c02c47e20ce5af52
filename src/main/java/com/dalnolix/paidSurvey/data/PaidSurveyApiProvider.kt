/*
 * Builds the PaidSurveyApi client from a supplied Retrofit instance.
 */
package com.dalnolix.paidSurvey.data

import retrofit2.Retrofit

object PaidSurveyApiProvider {
    fun createPaidSurveyApi(retrofit: Retrofit): PaidSurveyApi =
        retrofit.create(PaidSurveyApi::class.java)
}
