package com.dalnolix.feed.presentation.answer

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.dalnolix.app.AssetReader
import com.dalnolix.app.listeners.AnimatorCallbacks
import com.dalnolix.daily.domain.FeedItemView
import com.dalnolix.databinding.FeedItemsBinding
import com.squareup.moshi.Moshi
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.CompletableSubject
import io.reactivex.subjects.PublishSubject
import kotlin.math.abs
import kotlin.math.min

/**
 * The feed's card stack (RubberFeedBinding's feedView; written from its callers, FeedActivity and
 * AnswerFeedPresenter, which drives it as its FeedAnswerView). Three cards (feed_items) take turns
 * as the previous, active and next one; a vertical drag pulls the next card up or the previous one
 * down, as far as the presenter's constraints let it, and a release past a quarter of the height
 * moves on, otherwise the cards spring back. The finish card closes the feed a moment after it
 * shows.
 */
class RubberFeedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), FeedAnswerView {

    private val binding = FeedItemsBinding.inflate(LayoutInflater.from(context), this)
    private val items = FeedItemWindow(binding.firstItem, binding.secondItem, binding.thirdItem)
    private val hints = HintViews(binding.firstLabel, binding.secondLabel)
    private val density = resources.displayMetrics.density
    private val animator = FeedItemAnimator(
        items, hints,
        MotionConfig(1f, 300, 1f, 0f, 250, 200 * density, 0.5f, 0.25f, 1f)
    )
    private val finishView = FeedFinishView(context)
    private val moves = PublishSubject.create<FeedMoveState>()
    private val progress = PublishSubject.create<Float>()
    private val resets = PublishSubject.create<Unit>()
    private val finishedSubject = CompletableSubject.create()
    private var constraints = FeedConstraints()
    private var moving = false
    private var failed = false
    private var dragging = false
    private var downY = 0f
    private var distance = 0f
    private val touchSlop = 8 * density
    private val finishDelayMs = 2000L

    override val finished: Completable = finishedSubject
    override val navigation: Observable<FeedMoveState> = moves
    override val scrollProgress: Observable<Float> = progress
    override val scrollReset: Observable<Unit> = resets

    private val gestures = GestureDetector(context, object : FeedGestureListener {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            if (!failed) return false
            failed = false
            moves.onNext(FeedMoveState.TRY_AGAIN)
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            if (dragging && velocityY < 0 && distance < 0 && !constraints.blockBackwards) {
                dragging = false
                advance(FeedMoveState.STARTED_MOVING_TO_NEXT_BY_SCROLL)
                return true
            }
            return false
        }
    })

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        animator.previousBaseY = -h.toFloat()
        animator.activeBaseY = 0f
        animator.nextBaseY = h.toFloat()
        // The hints rest just outside the view, over no card; a drag brings them in.
        animator.previousHintBaseY = -binding.firstLabel.measuredHeight.toFloat()
        animator.nextHintBaseY = h.toFloat()
        if (!moving) animator.resetLayout()
    }

    override fun setStyle(mode: FeedMode, textFileReader: AssetReader, moshi: Moshi) {
        finishView.setStyle(mode, textFileReader, moshi)
    }

    override fun setConstraints(constraints: FeedConstraints) {
        this.constraints = constraints
    }

    override fun setPreviousView(newView: View?) = show(items.previous, newView)

    override fun setActiveView(newView: View?) = show(items.active, newView)

    override fun setNextView(newView: View?) = show(items.next, newView)

    /** The cards back in their places, nothing moving. */
    override fun finishAnswer() {
        moving = false
        animator.resetLayout()
    }

    /** The submit button's move on: the next card comes up. */
    override fun next() = advance(FeedMoveState.STARTED_MOVING_TO_NEXT)

    /** A loading item: the active card shows its shimmer while the page loads. */
    override fun previous() = items.active.startShimmer()

    /** A failed answer: the active card empties; a tap on it tries again. */
    override fun resetView() {
        show(items.active, null)
        failed = true
    }

    /** The finish card takes the active place and closes the feed when it has shown. */
    override fun startScroll() {
        show(items.previous, null)
        show(items.next, null)
        show(items.active, finishView)
        items.active.stopShimmer()
        postDelayed({ finishedSubject.onComplete() }, finishDelayMs)
    }

    private fun show(card: FeedItemView, view: View?) {
        if (view == null) {
            card.clearExtraViews()
            card.startShimmer()
        } else if (!card.isQuestionView(view)) {
            (view.parent as? ViewGroup)?.removeView(view)
            card.stopShimmer()
            card.setContent(view)
        }
    }

    private fun advance(state: FeedMoveState) {
        if (moving) return
        moving = true
        moves.onNext(state)
        animator.animateAdvance(onEnd {
            items.shiftForward()
            settle(FeedMoveState.FINISHED_MOVING_TO_NEXT)
        })
    }

    private fun retreat() {
        if (moving) return
        moving = true
        moves.onNext(FeedMoveState.STARTED_MOVING_TO_PREVIOUS)
        animator.animateRetreat(onEnd {
            items.shiftBackward()
            settle(FeedMoveState.FINISHED_MOVING_TO_PREVIOUS)
        })
    }

    private fun settle(state: FeedMoveState) {
        moving = false
        animator.resetLayout()
        moves.onNext(state)
    }

    private fun onEnd(action: () -> Unit) = object : AnimatorCallbacks {
        override fun onAnimationEnd(animation: Animator) = action()

        override fun onAnimationRepeat(animation: Animator) = Unit
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = event.rawY
                dragging = false
                gestures.onTouchEvent(event)
            }
            MotionEvent.ACTION_MOVE -> dragging = !moving && abs(event.rawY - downY) > touchSlop &&
                    !items.active.canScrollVertically(if (event.rawY < downY) 1 else -1)
        }
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        gestures.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> if (dragging || onInterceptTouchEvent(event)) drag(event.rawY - downY)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (dragging) release()
        }
        return true
    }

    private fun drag(by: Float) {
        distance = when {
            by < 0 && constraints.blockBackwards -> 0f
            by > 0 && constraints.blockForward -> 0f
            else -> by
        }
        animator.onDrag(distance)
        if (distance < 0) progress.onNext(min(1f, abs(distance) / (height / 4f)))
    }

    private fun release() {
        dragging = false
        when {
            distance < -height / 4f -> advance(FeedMoveState.STARTED_MOVING_TO_NEXT_BY_SCROLL)
            distance > height / 4f -> retreat()
            else -> {
                resets.onNext(Unit)
                animator.animateIn(onEnd { })
            }
        }
        distance = 0f
    }
}
