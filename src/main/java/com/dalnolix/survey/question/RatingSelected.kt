/*
 * Pairs a question uuid with the rated value chosen for it.
 */
package com.dalnolix.survey.question

import com.dalnolix.user.presentation.RateType

data class RatingSelected(val uuid: String, val rate: RateType.Rated)
