/*
 * Describes a rating-required dialog. The title and button default to string resources, and
 * isDismissed is mutable.
 */
package com.dalnolix.opinion.details.presentation

import com.dalnolix.AppStrings

data class RatingRequiredDialog(
    val titleResIs: Int = AppStrings.ratingRequiredTitle,
    val message: String,
    val positiveButtonResId: Int = AppStrings.ratingRequiredPositiveButton,
    var isDismissed: Boolean = false
)
