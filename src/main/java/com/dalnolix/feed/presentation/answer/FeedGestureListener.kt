/*
 * Gives no-op defaults for four GestureDetector callbacks, so implementers need only supply
 * onSingleTapUp and onFling; onScroll and onDown report the event unhandled.
 */
package com.dalnolix.feed.presentation.answer

import android.view.GestureDetector
import android.view.MotionEvent

internal interface FeedGestureListener : GestureDetector.OnGestureListener {
  override fun onShowPress(e: MotionEvent) = Unit

  override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean =
      false

  override fun onLongPress(e: MotionEvent) = Unit

  override fun onDown(e: MotionEvent): Boolean = false
}
