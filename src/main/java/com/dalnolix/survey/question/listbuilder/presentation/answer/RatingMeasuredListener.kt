package com.dalnolix.survey.question.listbuilder.presentation.answer

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Adds spacing to the right of every item at an even adapter position.
 */
internal class RatingMeasuredListener(private val spacing: Int) : RecyclerView.ItemDecoration() {

    /**
     * getChildAdapterPosition gives -1 for a view without an adapter position; -1 % 2 is -1, so it
     * gets no spacing.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) % 2 == 0) {
            outRect.right = spacing
        }
    }
}
