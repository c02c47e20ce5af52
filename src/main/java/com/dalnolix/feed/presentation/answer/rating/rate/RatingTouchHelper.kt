/*
 * Turns touch events over a horizontal row of item views into selection calls on
 * RatingIconAdapter. onTouchEvent sends down, move, up and cancel to handlers. These test the
 * point against the row bounds and each view, and keep the parent from intercepting while the
 * finger is in the row. They also track the selected position. Keeping a finger on one item for a
 * second triggers a hold emission through an Rx timer on the main thread.
 */
package com.dalnolix.feed.presentation.answer.rating.rate

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewParent
import java.util.concurrent.TimeUnit

class RatingTouchHelper(private val parent: ViewParent,
    private val itemViews: List<View>,
    private val adapter: RatingIconAdapter,
    private val viewConfiguration: ViewConfiguration) {

  var enabled = false
  /**
   * The bounds are computed once, on first use, from the first and last views. The views must
   * already be laid out, and later layout changes are not picked up.
   */
  private val rowTop: Float by lazy {
    itemViews.first().y
  }

  private val rowBottom: Float by lazy {
    itemViews.first().y + itemViews.first().measuredHeight
  }

  private val rowLeft: Float by lazy {
    itemViews.first().x
  }

  private val rowRight: Float by lazy {
    itemViews.last().let { it.x + it.measuredWidth }
  }

  private val firstTop: Float by lazy {
    itemViews.first().y
  }

  private val firstBottom: Float by lazy {
    itemViews.first().let { it.y + it.measuredHeight }
  }

  private var scheduledDisposable: Disposable? = null
  private var downX = 0f
  private var downY = 0f
  private var holdFired = false

  private val holdDelayMillis = 1000L
  /**
   * -1 means no item is armed for a hold. lastTouchedPosition is set only in onMove and is the
   * fallback on release.
   */
  private var selectedPosition = -1
  private var lastTouchedPosition = -1

  // Fires a hold event if the same position is still selected after the delay
  private fun scheduleHold(position: Int) {
    // Disposing the previous timer leaves at most one hold pending. For example, down on item 2 at
    // 0 ms and a move onto item 3 at 400 ms gives a hold for item 3 at 1400 ms.
    cancelScheduled()
    scheduledDisposable = Observable.timer(holdDelayMillis, TimeUnit.MILLISECONDS)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe { onHoldTimeout(position, it) }
  }

  private fun onHoldTimeout(position: Int, tick: Long) {
    // reset sets selectedPosition to -1 without disposing the timer. This check stops a stale
    // timer from emitting after the finger has left the row.
    if (selectedPosition == position) {
      holdFired = true
      adapter.emitSelection(position, false, true)
    }
  }

  private fun isPointInRows(x: Float, y: Float): Boolean {
    return !itemViews.isEmpty() && x <= rowRight && x >= rowLeft && y <= firstBottom && y >= firstTop
  }

  private fun isPointInView(x: Float, y: Float, view: View): Boolean {
    return !itemViews.isEmpty() && x >= view.x && x <= view.x + view.measuredWidth && y >= rowTop && y <= rowBottom
  }

  private fun onDown(x: Float, y: Float): Boolean {
    if (isPointInRows(x, y)) {
      parent.requestDisallowInterceptTouchEvent(true)
      downY = y
      downX = x
      lastTouchedPosition = -1
      for ((i, v) in itemViews.withIndex()) {
        if (isPointInView(x, y, v)) {
          adapter.emitSelection(i, false)
          selectPosition(i)
        }
      }
      return true
    }
    return false
  }

  private fun onMove(x: Float, y: Float): Boolean {
    if (isPointInRows(x, y)) {
      parent.requestDisallowInterceptTouchEvent(true)
      for ((i, v) in itemViews.withIndex()) {

        if (isPointInView(x, y, v) && selectedPosition != i) {
          selectPosition(i)
        }

        if (isPointInView(x, y, v)) {
          // The second argument becomes true once the finger is more than touch slop from the down
          // point on either axis. The third carries whether the hold has already fired.
          adapter.emitSelection(i, exceedsTouchSlop(y - downY, x - downX), holdFired)
          lastTouchedPosition = i
        }
      }
      return true
    } else {
      adapter.emitSelection(-1, false)
      reset()
    }
    return false
  }

  private fun onUp(x: Float, y: Float): Boolean {
    parent.requestDisallowInterceptTouchEvent(false)
    // The hold timer is stopped before the release is emitted, so no hold fires after the finger
    // lifts.
    reset()
    cancelScheduled()

    if (isPointInRows(x, y)) {
      var swiped = false
      for ((i, v) in itemViews.withIndex()) {
        if (isPointInView(x, y, v)) {
          adapter.emitSelection(i, false, isUp = true)
          swiped = true
        }
      }

      // Released between items: fall back to the last touched one
      if (!swiped) {
        // This is -1 when no move landed on an item, so a tap released in a gap emits -1.
        adapter.emitSelection(lastTouchedPosition, false, isUp = true)
      }
      return true
    }
    return false
  }

  private fun exceedsTouchSlop(dy: Float, dx: Float): Boolean {
    // Example: with a slop of 8, dx of 5 and dy of 9 gives true.
    return Math.abs(dy) > viewConfiguration.scaledTouchSlop || Math.abs(dx) > viewConfiguration.scaledTouchSlop
  }

  private fun reset() {
    holdFired = false
    selectedPosition = -1
  }

  private fun selectPosition(position: Int) {
    selectedPosition = position
    scheduleHold(position)
  }

  fun cancelScheduled() {
    scheduledDisposable?.dispose()
  }

  fun onTouchEvent(event: MotionEvent): Boolean {
    // When disabled, every event returns false. ACTION_CANCEL clears the selection, stops a pending
    // hold and returns false.
    if (!enabled) return false
    return when (event.actionMasked) {
      MotionEvent.ACTION_MOVE -> {
        onMove(event.x, event.y)
      }
      MotionEvent.ACTION_DOWN -> {
        onDown(event.x, event.y)
      }
      MotionEvent.ACTION_UP -> {
        onUp(event.x, event.y)
      }
      MotionEvent.ACTION_CANCEL -> {
        parent.requestDisallowInterceptTouchEvent(false)
        reset()
        cancelScheduled()
        adapter.emitSelection(-1, false)
        false
      }
      else -> {
        false
      }
    }
  }
}
