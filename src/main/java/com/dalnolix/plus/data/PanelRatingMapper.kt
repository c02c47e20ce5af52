/*
 * Turns a numeric rating into a row of Rated and UnRated markers, one per panel option. It also
 * parses rating text into a non-negative whole number.
 */
package com.dalnolix.plus.data

import com.dalnolix.home.presentation.GetStartedUiEvent.GetStartedTask.RateDalnoLixPlusTask.Rating
import com.dalnolix.home.presentation.GetStartedUiEvent.GetStartedTask.RateDalnoLixPlusTask.Rating.PanelRatingOptions
import com.dalnolix.home.presentation.GetStartedUiEvent.GetStartedTask.RateDalnoLixPlusTask.Rating.Rated
import com.dalnolix.home.presentation.GetStartedUiEvent.GetStartedTask.RateDalnoLixPlusTask.Rating.UnRated
import kotlin.math.absoluteValue
import kotlin.math.roundToInt

public class PanelRatingMapper {
  public fun buildRatingOptions(rating: Int): List<Rating> =
      PanelRatingOptions.ratings.map { option ->
      if(rating >= option.value) {
          Rated(option.value)
      } else {
          UnRated(option.value)
      } }

  /**
   * Text is rounded and then made positive: "3.6" gives 4, "-2.4" gives 2, and non-numeric text
   * gives 0.
   */
  public fun parsePanelRating(panelRating: String): Int = (panelRating.toFloatOrNull()?.roundToInt() ?: 0).absoluteValue
}
