/*
 * Groups one opinion with its response list, agree-level percentages and two RateType values into
 * a single immutable value.
 */
package com.dalnolix.opinion.opiniondetails

import com.dalnolix.opinion.db.Opinion
import com.dalnolix.user.presentation.RateType

data class OpinionDetails(
  val opinion: Opinion,
  val userAgreeLevel: RateType,
  val responseList: List<ResponseOnList>,
  val agreeLevelProgress: RatingPercentages,
  val currentUserEntityRating: RateType
)
