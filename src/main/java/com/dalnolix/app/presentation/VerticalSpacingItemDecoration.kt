/*
 * Adds bottomSpacing below every item and topSpacing above the first item only. Neighbouring items
 * are therefore separated by bottomSpacing alone, while the list starts with topSpacing.
 */
package com.dalnolix.app.presentation

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class VerticalSpacingItemDecoration(
    private val topSpacing: Int,
    private val bottomSpacing: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        if (position == 0) {
            outRect.top = topSpacing
        }
        outRect.bottom = bottomSpacing
    }
}
