package com.dalnolix.account.presentation.profile.rating

/**
 * What the ratings grid shows; error marks a failed load, the ratings loaded so far stay.
 */
data class RatingGridModel(val ratings: List<RatingGridItem>, val error: Boolean = false)
