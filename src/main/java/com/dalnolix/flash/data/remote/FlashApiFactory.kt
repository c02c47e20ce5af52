package com.dalnolix.flash.data.remote

import retrofit2.Retrofit

object FlashApiFactory {
    /**
     * Nothing is cached here, so each call builds a new FlashSurveyApi from the given Retrofit.
     */
    fun createFlashApi(retrofit: Retrofit): FlashSurveyApi {
        return retrofit.create(FlashSurveyApi::class.java)
    }
}
