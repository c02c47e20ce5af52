/*
 * Mirrors an Adapter as plain children. On every change notification it drops all children, asks
 * the adapter for a view per position and copies its own enabled state to each one. Replacing the
 * adapter moves the observer over and rebuilds at once.
 */
package com.dalnolix.app.presentation

import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet
import android.widget.Adapter
import android.widget.LinearLayout
import com.dalnolix.app.extensions.getChildren

class LinearLayoutList : LinearLayout {

    /**
     * The adapter!! calls rely on this observer being registered only with a non-null adapter, and
     * on the setter calling it directly only for a non-null value.
     */
    private inner class AdapterObserver : DataSetObserver() {
        override fun onChanged() {
            removeAllViews()
            for (viewPosition in 0 until adapter!!.count) {
                with(adapter!!) {
                    // Passing null as the convert view offers no old view for reuse; with count 3,
                    // positions 0, 1 and 2 are each requested in turn.
                    val view = getView(viewPosition, null, this@LinearLayoutList)
                    // Inside with(adapter) this still reads the layout's own isEnabled, since
                    // Adapter has no such member.
                    view.isEnabled = isEnabled

                    addView(view)
                }
            }
        }

        /**
         * Invalidation is ignored, so the existing children stay as they are.
         */
        override fun onInvalidated() {}
    }

    var adapter: Adapter? = null
        set(value) {
            // This setter rebuilds the children from the new adapter, or clears them when it is null.
            adapter?.unregisterDataSetObserver(dataSetObserver)
            field = value
            adapter?.registerDataSetObserver(dataSetObserver)
            if (value == null) removeAllViews() else dataSetObserver.onChanged()
        }
    private val dataSetObserver = AdapterObserver()

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        // Only the current children are updated; children built later take the state in onChanged.
        getChildren().forEach { child -> child.isEnabled = enabled }
    }

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )
}
