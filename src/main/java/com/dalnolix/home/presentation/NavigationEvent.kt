package com.dalnolix.home.presentation

/**
 * One-off events of the home screen (HomeViewModel.getEvents): a sheet to request, or a screen to
 * open for a get-started step.
 */
sealed interface NavigationEvent {
    object NicknameNavigation : NavigationEvent

    object FeedNavigation : NavigationEvent

    data class NavigationEventTarget(val destination: NavigationDestination) : NavigationEvent {
        sealed interface NavigationDestination {
            data class FeedDestination(val suuid: String) : NavigationDestination

            data class WebsiteDestination(val url: String) : NavigationDestination

            data class WebSurveyDestination(val url: String, val welcome: Boolean) : NavigationDestination
        }
    }
}
