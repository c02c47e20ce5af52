/*
 * Sizes a scroll container around its content, clamping the height between a minimum from XML
 * attributes and half the height the parent offers, and it scrolls only when the content is taller
 * than that half. After inflation the first child is taken as a TextView, and transitions shift it
 * with translationY. toggle flips the hidden flag, tells the InfoViewListener, then runs an alpha
 * and translation AnimatorSet. That set is kept in currentAnimator so a later hide can cancel it
 * and detaching can strip its listeners.
 */
package com.dalnolix.daily.presentation.results.weighted.info

import android.animation.Animator
import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import com.dalnolix.StyleableAttributes
import com.dalnolix.app.extensions.DimensionUtils
import com.dalnolix.app.extensions.ViewAnimationUtils
import com.dalnolix.app.extensions.ViewGroupUtils
import com.dalnolix.app.listeners.AnimationEventListener
import kotlin.math.max

@StabilityInferred(parameters = 0)
class WeightedInfoView : ScrollView {

    // region Private

    private val hiddenAlpha: Float = 0f
    private val shownAlpha: Float = 1f
    /**
     * Computed once when the view is built: a 16dp upward shift in pixels, used as the text's
     * starting offset.
     */
    private val hiddenOffset: Float = DimensionUtils.dpToPx(-16f)
    private val shownOffset: Float = DimensionUtils.dpToPx(0f)
    private val animationDuration: Long = 200L
    /**
     * Lower bound for the measured height, in pixels; 0 unless the XML dimension or
     * setMinimumHeight supplies one.
     */
    private var minHeightPx: Float = 0f
    /**
     * Recomputed on every onMeasure; while false, the touch overrides take gestures without
     * scrolling.
     */
    private var scrollable: Boolean = false
    /**
     * Starts false, so the first toggle collapses.
     */
    private var hidden: Boolean = false
    private var interactionListener: InfoViewListener? = null
    /**
     * Last set started by animateShow or animateHide; animateHide cancels it and
     * onDetachedFromWindow removes its listeners.
     */
    private var currentAnimator: AnimatorSet? = null
    private lateinit var textView: TextView
    // endregion

    // region Public

    class InfoAnimationListener(
        private val set: AnimatorSet,
        private val view: WeightedInfoView
    ) : AnimationEventListener {
        /**
         * Animator still delivers onAnimationEnd after a cancel, so this flag lets that end
         * callback skip the hide.
         */
        private var cancelled = false

        override fun onAnimationEnd(animation: Animator) {
            // Removes itself on every end so the finished set no longer holds the view through
            // this listener.
            set.removeListener(this)
            if (!cancelled) ViewAnimationUtils.hideAfterAnimation(view)
        }

        override fun onAnimationCancel(animation: Animator) {
            cancelled = true
        }
    }

    val minimumHeightPx: Float
        get() = minHeightPx
    // endregion

    // region Init

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        readAttributes(attrs)
    }
    // endregion

    // region ScrollView

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // A set still running at detach will then no longer call hideAfterAnimation on the
        // detached view.
        currentAnimator?.removeAllListeners()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The layout must put a TextView first, or this cast throws; until it runs, textView is
        // uninitialized and hideInstantly or the animations would throw.
        textView = getChildAt(0) as TextView
        // The text starts at the same 16dp offset that animateShow targets.
        textView.translationY = hiddenOffset
    }

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int
    ) {
        // Tallest child's measured height plus vertical padding, e.g. a 300px child with 8px
        // padding top and bottom gives 316.
        val contentHeight = measureContentHeight(widthMeasureSpec, heightMeasureSpec) + paddingTop + paddingBottom

        val proposedHeight = MeasureSpec.getSize(heightMeasureSpec)
        // With a 1000px offer and minHeightPx 100, content of 316 stays 316, content of 80 becomes
        // 100, and content of 700 is cut to 500.
        val finalHeight = clampHeight(contentHeight,proposedHeight)

        // Uses the same half-of-offer threshold that clampHeight cuts at.
        updateScrollable(contentHeight, proposedHeight)

        // Width is whatever size the spec carries, regardless of its mode.
        val finalWidth = MeasureSpec.getSize(widthMeasureSpec)
        setMeasuredDimension(finalWidth, finalHeight)
    }

    override fun onInterceptTouchEvent(motionEvent: MotionEvent): Boolean {
        // Returning true while not scrollable takes every gesture from the child, so it reaches
        // onTouchEvent here instead.
        return if (scrollable) super.onInterceptTouchEvent(motionEvent) else true
    }

    override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
        // Claiming ACTION_DOWN keeps the rest of that gesture coming to this view, which then does
        // nothing with it.
        return if (scrollable) super.onTouchEvent(motionEvent) else motionEvent.action == MotionEvent.ACTION_DOWN
    }
    // endregion

    // region Private

    private fun readAttributes(attrs: AttributeSet?) {
        // Without attributes minHeightPx stays 0.
        if (attrs == null) return
        context.theme.obtainStyledAttributes(
            attrs,
            StyleableAttributes.WeightedInfoView,
            0,
            0
        ).apply {
            try {
                // Index 0 of the styleable array is read as a pixel dimension, defaulting to 0.
                setMinimumHeight(getDimension(0, 0f))
            } finally {
                // The TypedArray is recycled even when reading throws.
                recycle()
            }
        }
    }

    private fun measureContentHeight(widthMeasureSpec: Int, heightMeasureSpec: Int): Int {
        var contentHeight = 0
        // Each child is measured with the parent's specs unchanged; with no children the result is
        // 0.
        for (child in ViewGroupUtils.children(this)) {
            measureChild(
                child,
                widthMeasureSpec,
                heightMeasureSpec
            )
            contentHeight = max(child.measuredHeight, contentHeight)
        }
        return contentHeight
    }

    // Update the scrollable flag based on whether the content exceeds the container's
    // half-height. Views that exceed half the container are scrollable.
    private fun updateScrollable(contentHeight: Int, containerHeight: Int) {
        // Integer division: a 1001px container gives a 500px threshold.
        scrollable = contentHeight > containerHeight / 2
    }

    // Set the minimum height for this view
    fun setMinimumHeight(minHeight: Float) {
        this.minHeightPx = minHeight
        // invalidate only redraws, so the new bound takes effect at the next measure pass.
        invalidate()
    }

    private fun clampHeight(proposedHeight: Int, containerHeight: Int): Int {
        var finalHeight = proposedHeight
        if (finalHeight < minHeightPx) {
            finalHeight = minHeightPx.toInt()
        } else if (finalHeight > containerHeight / 2) {
            finalHeight = containerHeight / 2
        }
        return finalHeight
    }
    // endregion

    // region Public

    fun setInteractionListener(listener: InfoViewListener) {
        this.interactionListener = listener
    }

    fun hideInstantly() {
        // Sets the flag without notifying the listener, so the next toggle calls expand.
        hidden = true
        ViewAnimationUtils.clearAnimations(this)
        alpha = shownAlpha
        textView.translationY = shownOffset
    }

    fun toggle() {
        // Each branch updates hidden and notifies the listener before its animation starts.
        if (hidden) {
            expand()
        } else {
            collapse()
        }
    }
    // endregion

    // region Private

    private fun animateShow() {
        val alpha = ViewAnimationUtils.animateAlpha(this, hiddenAlpha)
        val translation = ViewAnimationUtils.animateTranslationY(textView, hiddenAlpha, hiddenOffset)
        // This set carries InfoAnimationListener, so if it ends without being cancelled,
        // hideAfterAnimation runs on the view.
        currentAnimator = animateTogether(alpha, translation)
        currentAnimator?.start()
    }

    private fun animateHide() {
        ViewAnimationUtils.clearAnimations(this)
        // Cancelling flags the running set's InfoAnimationListener, so its end callback skips the
        // hide.
        currentAnimator?.cancel()
        // Built without InfoAnimationListener, so finishing this set triggers no hide.
        val set = AnimatorSet()
        val reset = ViewAnimationUtils.animateAlpha(this, shownAlpha)
        val translation = ViewAnimationUtils.resetTranslationY(textView)
        set.duration = animationDuration
        set.playTogether(reset, translation)
        set.start()
        currentAnimator = set
    }

    private fun animateTogether(vararg animations: Animator): AnimatorSet {
        val set = createSet()
        // Copies the vararg array into a list for playTogether.
        set.playTogether(animations.asIterable().toList())
        return set
    }

    private fun createSet(): AnimatorSet {
        val set = AnimatorSet()
        set.duration = animationDuration
        // A fresh listener per set, because each one removes itself from its own set when that set
        // ends.
        set.addListener(InfoAnimationListener(set, this))
        return set
    }

    private fun expand() {
        hidden = false
        interactionListener?.onExpanded()
        animateShow()
    }

    private fun collapse() {
        hidden = true
        interactionListener?.onCollapsed()
        animateHide()
    }
    // endregion
}
