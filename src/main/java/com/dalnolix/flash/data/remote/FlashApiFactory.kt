package com.dalnolix.flash.data.remote

import K0.x_2

object FlashApiFactory {
    /**
     * Nothing is cached here, so each call builds a new FlashSurveyApi from the given x_2.
     */
    fun createFlashApi(retrofit: x_2): FlashSurveyApi {
        return retrofit.b(FlashSurveyApi::class.java)
    }
}
