/*
 * Rotates three reused item views through previous, active and next slots: shiftForward moves each
 * view back one slot and recycles the old previous as next, and shiftBackward does the reverse.
 */
package com.dalnolix.feed.presentation.answer

import com.dalnolix.daily.domain.FeedItemView

internal class FeedItemWindow(
    previous: FeedItemView,
    active: FeedItemView,
    next: FeedItemView,
) {
  var previous: FeedItemView = previous
    private set
  var active: FeedItemView = active
    private set
  var next: FeedItemView = next
    private set

  fun shiftForward() {
    val pointer = previous
    previous = active
    active = next
    next = pointer
  }

  fun shiftBackward() {
    val pointer = active
    active = previous
    previous = next
    next = pointer
  }
}
