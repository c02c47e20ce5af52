/*
 * Holds rating item views and routes every touch to a RatingTouchHelper instead of its children.
 * Assigning an adapter builds that helper over the itemViews list, plus a HorizontalChainObserver
 * registered for the adapter's data changes. Touch handling, setEnabled and detaching all read the
 * lateinit helper, so they need a non-null adapter to have been assigned first.
 */
package com.dalnolix.app.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.dalnolix.feed.presentation.answer.rating.rate.RatingIconAdapter
import com.dalnolix.feed.presentation.answer.rating.rate.RatingTouchHelper

class HorizontalScalableList : ConstraintLayout {
    private val itemViews = mutableListOf<View>()
    var adapter: RatingIconAdapter? = null
        set(value) {
            // When the old field is null the safe call skips its argument, so the
            // still-uninitialised lateinit observer is never read on the first assignment.
            field?.unregisterDataSetObserver(dataSetObservable)
            value?.let {
                dataSetObservable = HorizontalChainObserver(this, ConstraintSet())
                ratingTouchHelper = RatingTouchHelper(
                    parent,
                    itemViews,
                    it,
                    ViewConfiguration.get(context)
                )
            }
            // A null value keeps the previous touch helper and registers nothing.
            field = value
            field?.registerDataSetObserver(dataSetObservable)
        }

    private lateinit var dataSetObservable: HorizontalChainObserver
    private lateinit var ratingTouchHelper: RatingTouchHelper

    /**
     * Returns the live list object rather than a copy.
     */
    fun getItemViews(): MutableList<View> {
        return this.itemViews
    }

    fun addItemView(view: View) {
        itemViews.add(view)
        super.addView(view)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        ratingTouchHelper.cancelScheduled()
    }

    /**
     * Returning true diverts every gesture away from the children and into onTouchEvent below.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = true

    override fun onTouchEvent(event: MotionEvent): Boolean = ratingTouchHelper.onTouchEvent(event)

    /**
     * Clears itemViews along with the children so the list does not keep removed views.
     */
    override fun removeAllViews() {
        itemViews.clear()
        super.removeAllViews()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        ratingTouchHelper.enabled = enabled
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )
}
