/*
 * Leaves a gap of spacing below and to the right of each item and none above or left, so
 * neighbours share a single gap.
 */
package com.dalnolix.feed.presentation.answer.rating

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
  override fun getItemOffsets(
    outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    outRect.top = 0
    outRect.left = 0
    outRect.bottom = spacing
    outRect.right = spacing
  }
}
