/*
 * Sealed points-progress state in which both cases carry the raw count, its formatted text and a
 * progress value, and NotEnoughPoints adds the shortfall in raw and formatted form.
 */
package com.dalnolix.account.presentation.history

internal sealed class ProgressState {
  abstract val points: Long
  abstract val pointsFormatted: String
  abstract val progress: Float

  data class EnoughPoints(
      override val points: Long,
      override val pointsFormatted: String,
      override val progress: Float,
  ) : ProgressState()

  data class NotEnoughPoints(
      override val points: Long,
      override val pointsFormatted: String,
      override val progress: Float,
      val pointsNeeded: Long,
      val pointsNeededFormatted: String,
  ) : ProgressState()
}
