/*
 * Moves and fades three item views and two hint labels in step with a vertical drag, then settles
 * them with animator sets. The caller assigns the base Y fields; these are the rest positions that
 * onDrag offsets from, resetLayout snaps to and animateIn returns to. animateAdvance and
 * animateRetreat run the slot transitions and report completion to the given listener. All timing
 * and scale values come from MotionConfig.
 */
package com.dalnolix.feed.presentation.answer

import android.animation.AnimatorSet
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.OvershootInterpolator
import com.dalnolix.app.extensions.fadeTo
import com.dalnolix.app.extensions.yAnimator
import com.dalnolix.app.listeners.AnimatorCallbacks
import kotlin.math.abs

internal class FeedItemAnimator(private val items: FeedItemWindow,
                                private val hints: HintViews,
                                private val configuration: MotionConfig) {
  /**
   * Rest positions stay 0 until assigned, so views collapse to the top if they are used before
   * setup.
   */
  var previousBaseY: Float = 0f
  var activeBaseY: Float = 0f
  var nextBaseY: Float = 0f
  var previousHintBaseY: Float = 0f
  var nextHintBaseY: Float = 0f

  /**
   * Slides active up to the previous slot and next into the active slot, fading active toward
   * maxScale over settleDuration.
   */
  fun animateAdvance(listener: AnimatorCallbacks) {
    val previousAnimator = items.active.yAnimator(previousBaseY)
    val activeScaleAnimator = items.active.fadeTo(configuration.maxScale)
    val nextHintAnimator = items.next.yAnimator(activeBaseY)

    AnimatorSet().apply {
      playTogether(previousAnimator, activeScaleAnimator, nextHintAnimator)
      duration = configuration.settleDuration
      interpolator = AccelerateDecelerateInterpolator()
      addListener(listener)
      start()
    }
  }

  /**
   * Mirrors animateAdvance: previous moves into the active slot and active moves down to the next
   * slot.
   */
  fun animateRetreat(listener: AnimatorCallbacks) {
    val previousHintAnimator = items.previous.yAnimator(activeBaseY)
    val activeHintAnimator = items.active.yAnimator(nextBaseY)
    val shrinking = items.active.fadeTo(configuration.maxScale)

    AnimatorSet().apply {
      playTogether(previousHintAnimator, activeHintAnimator, shrinking)
      duration = configuration.settleDuration
      interpolator = AccelerateDecelerateInterpolator()
      addListener(listener)
      start()
    }
  }

  fun onDrag(distance: Float) {
    // Drag fraction; e.g. dragFriction 400 and distance -200 give 0.5.
    val ratio = abs(distance) / configuration.dragFriction
    val effectiveE1 = distance * configuration.edgeOffset
    val effectiveE2 = distance * configuration.startOffset

    // Active alpha follows 1 - ratio only while ratio <= endOffset; past that it keeps its last
    // value.
    if (ratio <= configuration.endOffset) {
      items.active.alpha = 1 - ratio
    }
    // e.g. distance -200 with edgeOffset 0.5 puts active 100 above activeBaseY.
    items.active.y = activeBaseY + effectiveE1

    // Negative distance reveals next and positive reveals previous; zero moves neither neighbour.
    when {
      distance < 0f -> slideNext(effectiveE1, effectiveE2, ratio)
      distance > 0f -> slidePrevious(effectiveE1, effectiveE2, ratio)
    }
  }

  fun resetLayout() {
    applyPositions()
    applyAlpha()
  }

  /**
   * Returns all five views to their base positions and the items to alpha flingThreshold, with
   * overshoot tension minScale.
   */
  fun animateIn(listener: AnimatorCallbacks) {
    val previousAnimator = items.previous.yAnimator(previousBaseY)
    val previousAlphaAnimator = items.previous.fadeTo(configuration.flingThreshold)
    val activeMovementAnimator = items.active.yAnimator(activeBaseY)
    val activeAlphaAnimator = items.active.fadeTo(configuration.flingThreshold)
    val nextAnimator = items.next.yAnimator(nextBaseY)
    val nextAlphaAnimator = items.next.fadeTo(configuration.flingThreshold)
    val previousHintAnimator = hints.previousHint.yAnimator(previousHintBaseY)
    val nextHintAnimator = hints.nextHint.yAnimator(nextHintBaseY)

    AnimatorSet().apply {
      playTogether(previousAnimator,
                   previousAlphaAnimator,
                   activeMovementAnimator,
                   activeAlphaAnimator,
                   nextAnimator,
                   nextAlphaAnimator,
                   previousHintAnimator,
                   nextHintAnimator)
      duration = configuration.swipeDuration
      interpolator = OvershootInterpolator(configuration.minScale)
      addListener(listener)
      start()
    }
  }

  private fun applyAlpha() {
    items.previous.alpha = configuration.flingThreshold
    items.active.alpha = configuration.flingThreshold
    items.next.alpha = configuration.flingThreshold
    hints.nextHint.alpha = configuration.flingThreshold
    hints.previousHint.alpha = configuration.flingThreshold
  }

  private fun applyPositions() {
    // Previous is parked one full height above zero instead of at previousBaseY.
    items.previous.y = -items.previous.height.toFloat()
    items.active.y = activeBaseY
    items.next.y = nextBaseY
    hints.previousHint.y = previousHintBaseY
    hints.nextHint.y = nextHintBaseY
  }

  private fun slideNext(effectiveE1: Float, effectiveE2: Float, ratio: Float) {
    items.next.y = nextBaseY + effectiveE1
    hints.nextHint.y = nextHintBaseY + effectiveE2
    // Neighbour alpha equals ratio with no endOffset limit, so it rises as active fades.
    items.next.alpha = ratio
    hints.nextHint.alpha = ratio
  }

  private fun slidePrevious(effectiveE1: Float, effectiveE2: Float, ratio: Float) {
    items.previous.y = previousBaseY + effectiveE1
    hints.previousHint.y = previousHintBaseY + effectiveE2
    items.previous.alpha = ratio
    hints.previousHint.alpha = ratio
  }
}
