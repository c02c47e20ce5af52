/*
 * Pairs a home card with the weight that cards are sorted by, highest first.
 */
package com.dalnolix.home.data.widgets.widgetStateProviders

import com.dalnolix.home.presentation.HomeCard

data class WeightedWidgetState(
    val weight: Int,
    val state: HomeCard,
)
