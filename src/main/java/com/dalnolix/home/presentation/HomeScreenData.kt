package com.dalnolix.home.presentation

/**
 * The cards the dashboard shows, in their order.
 */
data class HomeScreenData(val widgets: List<HomeCard>)
