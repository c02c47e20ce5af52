/*
 * Holds the previous and next hint labels that FeedItemAnimator moves and fades.
 */
package com.dalnolix.feed.presentation.answer

import android.widget.TextView

internal class HintViews(previous: TextView, next: TextView) {
  val previousHint: TextView = previous
  val nextHint: TextView = next
}
