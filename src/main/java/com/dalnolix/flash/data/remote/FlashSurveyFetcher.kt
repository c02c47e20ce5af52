/*
 * Passes survey fetching straight through to FlashService, adding no logic.
 */
package com.dalnolix.flash.data.remote

class FlashSurveyFetcher(
    private val flashService: FlashService
){
    suspend fun fetchSurveys() : List<FlashSurveyResponse> = flashService.fetchSurveys()
}
