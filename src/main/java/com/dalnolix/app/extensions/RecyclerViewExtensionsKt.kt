/*
 * Adds a LinearLayoutManager cast to RecyclerView and a scroll that places a position at an offset
 * derived from the current horizontal scroll. The cast throws ClassCastException for any other
 * layout manager.
 */
package com.dalnolix.app.extensions

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

val RecyclerView.linearLayoutManager: LinearLayoutManager
    get() = layoutManager as LinearLayoutManager

fun RecyclerView.scrollToPositionCentered(
    position: Int,
    cellWidth: Int,
    cellHeight: Int,
) {
    val x = computeHorizontalScrollOffset()
    linearLayoutManager
        .scrollToPositionWithOffset(position, x.centerOffset(cellWidth, cellHeight))
}

/**
 * The caller passes cellHeight as viewSize. With offset 100, cellWidth 50 and viewSize 400, the
 * result is 100 - 200 + 50 = -50, and the halving uses integer division.
 */
private fun Int.centerOffset(cellWidth: Int, viewSize: Int): Int = this - viewSize / 2 + cellWidth
