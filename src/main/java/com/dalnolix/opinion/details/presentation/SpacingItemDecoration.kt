/*
 * Adds even spacing around list rows after the first. Row 0 gets no offsets, and row 1 gets top
 * spacing. Every later row has no top offset and is spaced by the bottom offset of the row above.
 */
package com.dalnolix.opinion.details.presentation

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(
    private val spacing: Int
) : RecyclerView.ItemDecoration() {

    var lastItemBottomMargin = 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // Ignore first item
        if (position == 0) return
        outRect.top = if (position == 1) spacing else 0
        outRect.right = spacing
        outRect.left = spacing
        // With spacing 16 and lastItemBottomMargin 80, the last row gets a bottom offset of 96.
        outRect.bottom = if (isLastItem(position, parent)) spacing + lastItemBottomMargin else spacing
    }

    private fun isLastItem(
        position: Int,
        recyclerView: RecyclerView
    ): Boolean = position == recyclerView.adapter!!.itemCount - 1
}
