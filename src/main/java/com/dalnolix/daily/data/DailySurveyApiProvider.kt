/*
 * Creates the DailySurveyApi implementation from a configured Retrofit instance.
 */
package com.dalnolix.daily.data

import retrofit2.Retrofit

object DailySurveyApiProvider {

    fun createApi(retrofit: Retrofit): DailySurveyApi {
        val api = retrofit.create(DailySurveyApi::class.java)
        return api
    }
}
