/*
 * Idle carries placeholder points so userPointsState can be read in every state, and Success adds
 * loaded screen data, an optional rate-app prompt and a refreshing flag.
 */
package com.dalnolix.home.presentation

sealed class HomeState(open val userPointsState: PointsDisplay) {

    data class Success(
        override val userPointsState: PointsDisplay,
        val homeScreenData: HomeScreenData,
        val rateAppPrompt: RateAppPromptManager.RateAppPrompt?,
        val isRefreshing: Boolean
    ) : HomeState(userPointsState)

    object Idle : HomeState(PointsDisplay.Placeholder)
}
