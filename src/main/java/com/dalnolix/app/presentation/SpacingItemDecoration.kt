/*
 * Gives horizontal RecyclerView items edgeSpacing at the list's two ends and half the spacing on
 * every other side.
 */
package com.dalnolix.app.presentation

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(
    private val edgeSpacing: Int,
    spacing: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    /**
     * Integer division: a spacing of 9 gives 4.
     */
    private val halfSpacing = spacing / 2

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter!!.itemCount - 1
        // With includeEdge false, position 0 of three items gets left edgeSpacing and right
        // halfSpacing, and true swaps the sides. A single item gets edgeSpacing on both sides.
        outRect.setRightOrLeft(if (position == 0) edgeSpacing else halfSpacing, inclusion = includeEdge)
        outRect.setLeftOrRight(if (position == itemCount) edgeSpacing else halfSpacing, inclusion = includeEdge)
    }
}
