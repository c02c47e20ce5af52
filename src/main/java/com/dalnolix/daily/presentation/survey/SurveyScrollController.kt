package com.dalnolix.daily.presentation.survey

import androidx.compose.foundation.ScrollState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

/**
 * Hands a question page's scrolling on to its swipe: what the inner column does not scroll drags
 * the page towards the next or previous question, and a page off its anchor is dragged back first.
 */
@OptIn(ExperimentalMaterialApi::class)
class SurveyScrollController(
    private val swipeState: SwipeableState<SurveyDirection>,
    private val scrollState: ScrollState,
) : NestedScrollConnection {

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        val offset = swipeState.offset.value
        return if (available.y < 0 && offset > 0 || available.y > 0 && offset < 0) {
            Offset(0f, swipeState.performDrag(available.y))
        } else {
            Offset.Zero
        }
    }

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset =
        if (source == NestedScrollSource.Drag) Offset(0f, swipeState.performDrag(available.y)) else Offset.Zero

    override suspend fun onPreFling(available: Velocity): Velocity =
        if (swipeState.offset.value != 0f && !scrollState.isScrollInProgress) {
            swipeState.performFling(available.y)
            available
        } else {
            Velocity.Zero
        }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        swipeState.performFling(available.y)
        return available
    }
}
