/*
 * Gives every item a spacing gap on its left, right and bottom; only position 0 also gets top
 * spacing, so gaps between items stay one spacing.
 */
package com.dalnolix.opinion.list

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingDecoration(private val spacing: Int): RecyclerView.ItemDecoration() {

  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    outRect.run {
      top =  if(parent.getChildAdapterPosition(view) == 0) spacing else 0
      left = spacing
      right = spacing
      bottom = spacing
    }
  }
}
