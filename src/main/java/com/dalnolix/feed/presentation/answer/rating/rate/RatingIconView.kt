/*
 * An image view whose scale follows a SelectionState's alpha value, applied to both axes. setState
 * ignores the state it already holds, then either animates the scale over 150 ms when the view is
 * shown or sets it directly.
 */
package com.dalnolix.feed.presentation.answer.rating.rate

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnolix.app.extensions.scaleAnimator
import com.dalnolix.user.presentation.SelectionState

class RatingIconView : AppCompatImageView {

    var state: SelectionState? = null
        private set

    constructor(context: Context) : super(context) {
        // A 0×0 ConstraintLayout size means match constraints, so the parent's constraints decide
        // the size; each constructor does the same.
        layoutParams = ConstraintLayout.LayoutParams(0, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        layoutParams = ConstraintLayout.LayoutParams(0, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        layoutParams = ConstraintLayout.LayoutParams(0, 0)
    }

    private fun animateScale(state: SelectionState) =
            scaleAnimator(state.alpha)
                    .apply {
                        duration = 150
                    }
                    .start()

    private fun applyScale(state: SelectionState, animate: Boolean) {
        // When isShown is false (detached, or an ancestor is hidden), the scale is set at once,
        // even if animate is true.
        if (animate && isShown) animateScale(state)
        else {
            scaleX = state.alpha
            scaleY = state.alpha
        }
    }

    fun setState(state: SelectionState, animate: Boolean = true) {
        // Repeating the current state returns early, so no animation restarts.
        if (this.state != state) {
            this.state = state
            applyScale(state, animate)
        }
    }
}
