package com.dalnolix.app.composables.pageindicator

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.center
import timber.log.Timber
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.math.abs
import kotlin.math.min

/**
 * A state management class for a page indicator composable that displays dots representing pages,
 * of which at most [visibleDotCount] are visible at once.
 *
 * @property visibleDotCount The number of dots visible at any one time.
 * @property dotSpacing The spacing between the dots.
 * @property dotRadius The radius of the dots.
 * @param startRange The initial range of visible dots, defaults to the first [visibleDotCount] dots.
 *
 * @constructor Creates an instance with specified parameters.
 *
 * @throws IllegalArgumentException If the start range begins below zero, or the visible dot count
 * or the dot radius is not bigger than zero.
 */
class PageIndicatorState(
    private val visibleDotCount: Int,
    private val dotSpacing: Float,
    private val dotRadius: Float,
    startRange: IntRange = (0 until visibleDotCount),
) {

    private var size: IntSize? = null
    /**
     * A pageCount of -1 together with a null size marks the state as not yet initialized;
     * initialize only runs while both hold.
     */
    private var pageCount: Int = -1
    private var currentPage: Int by mutableIntStateOf(0)
    private var visibleRange = startRange
    /**
     * Distance between neighbouring dot centres, e.g. spacing 4 and radius 3 give 4 + 3 * 2 = 10.
     */
    private var stepWidth = dotSpacing + dotRadius * 2
    private val mutableDots = MutableStateFlow(emptyList<DotState>())
    val dots: Flow<List<DotState>> get() = mutableDots

    init {
        require(startRange.first >= 0) { "Start range should be between first and last index " }
        require(visibleDotCount > 0) { "Visible dot count have be bigger than zero" }
        require(dotRadius > 0) { "Dot radius have to be bigger than zero" }
    }

    /**
     * Centres the visible dots in the available width. Example: width 100, radius 3, spacing 4, 5
     * visible dots and 10 pages give 50 - (30 + 16) / 2 = 27. Needs size, so only valid after
     * initialize. Fewer pages than visible dots centre only those dots and the gaps between them:
     * 3 pages give 50 - (18 + 8) / 2 = 37.
     */
    private fun startOffsetX() =
        size!!.width / 2f - (dotRadius * 2 * min(pageCount, visibleDotCount) + dotSpacing * (min(pageCount, visibleDotCount) - 1)) / 2f

    private fun createDot(
        index: Int,
        offset: Offset,
    ) = when (index) {
        // Checked first, so the selected dot wins even when it sits at an edge of the visible
        // range.
        currentPage -> {
            DotState.Selected(offset)
        }

        visibleRange.first, visibleRange.last -> {
            // The real first and last pages stay regular even at a range edge.
            if (index == 0 || index == pageCount - 1) {
                DotState.UnselectedRegular(offset)
            } else {
                DotState.UnselectedEndRangeNotLast(offset)
            }
        }

        in visibleRange -> {
            DotState.UnselectedRegular(offset)
        }

        else -> {
            DotState.Hidden(offset)
        }
    }

    private fun emitDots(dots: List<DotState>) {
        mutableDots.value = dots
    }

    private fun updateDots(
        shiftedOffset: List<Offset>,
    ) {
        val dots = shiftedOffset.mapIndexed { index, offset ->
            createDot(index, offset)
        }
        emitDots(dots)
    }

    private fun reset() {
        currentPage = 0
        visibleRange = 0 until visibleDotCount
        emitDots(calculateDots())
    }

    /**
     * Subtracting visibleRange.first steps places the first visible dot at the start offset and
     * pushes earlier dots off to the left.
     */
    private fun calculateDots() = List(pageCount) { index ->
        val offset = Offset(
            x = startOffsetX() + index * (dotSpacing + dotRadius * 2) - visibleRange.first * stepWidth,
            y = size!!.center.y.toFloat(),
        )
        createDot(index, offset)
    }

    private fun moveNext() {
        // Shifts only when the next page would land on the last visible slot and is not the last
        // page, so the selection stays one slot short of the edge while more pages follow.
        if (currentPage + 1 == visibleRange.last &&
            currentPage + 1 != pageCount - 1
        ) {
            val shiftedOffset = mutableListOf<Offset>()
            // Reads the last emitted dots by index, so that list must hold at least pageCount
            // entries.
            repeat(pageCount) { dotsIndex ->
                with(mutableDots.value[dotsIndex]) {
                    shiftedOffset += Offset(offset.x - stepWidth, offset.y)
                }
            }
            // Both the range and currentPage must be updated before updateDots, because createDot
            // reads them to pick each dot's kind.
            shiftRangeForward()
            currentPage++
            updateDots(shiftedOffset)
        } else {
            invokeAndEmit { currentPage++ }
        }
    }

    private fun movePrevious() {
        if (currentPage - 1 == visibleRange.first &&
            currentPage - 1 != 0
        ) {
            val shiftedOffset = mutableListOf<Offset>()
            repeat(pageCount) { dotsIndex ->
                with(mutableDots.value[dotsIndex]) {
                    shiftedOffset += Offset(offset.x + stepWidth, offset.y)
                }
            }
            shiftRangeBackward()
            currentPage--
            updateDots(shiftedOffset)
        } else {
            invokeAndEmit { currentPage-- }
        }
    }

    /**
     * Keeps every dot's current offset and only recomputes its kind after the action runs.
     */
    private fun invokeAndEmit(action: () -> Unit) {
        action()
        val dots = List(pageCount) { dotsIndex ->
            val offset = mutableDots.value[dotsIndex].offset
            createDot(dotsIndex, offset)
        }
        emitDots(dots)
    }

    private fun shiftRangeForward() {
        visibleRange = visibleRange.run { IntRange(first + 1, last + 1) }
    }

    private fun shiftRangeBackward() {
        visibleRange = visibleRange.run { IntRange(first - 1, last - 1) }
    }

    /**
     * Initializes the PageIndicatorState with the specified size and page count.
     *
     * @param size The size of the indicator in pixels.
     * @param pageCount The total number of pages to be represented.
     *
     * This method should be called once to set up the initial state.
     */
    fun initialize(size: IntSize, pageCount: Int) {
        // Later calls are ignored once size and page count are set.
        if (this.size == null && this.pageCount == -1) {
            this.size = size
            this.pageCount = pageCount
            setPageCount(pageCount)
            emitDots(calculateDots())
        }
    }

    /**
     * Handles the selection of a page in the indicator.
     *
     * @param page The index of the selected page.
     *
     * If the difference between the selected page and the current page is greater than 1,
     * it resets to the first page (index 0) if the selected page is 0. Otherwise, it logs it.
     *
     * If the selected page is not a skip, it performs the necessary actions to move to the next or previous page.
     */
    fun onPageSelected(page: Int) {
        when {
            // Jumps of more than one page are only handled when going back to page 0; any other
            // jump is just logged.
            abs(page - currentPage) > 1 -> {
                when (page) {
                    0 -> reset()
                    else -> Timber.e("Page indicator trying to be moved by more than 1 index and it's not resetting itself")
                }
            }

            // Re-selecting the current page changes nothing.
            page == currentPage -> {}

            page > currentPage -> moveNext()

            else -> movePrevious()
        }
    }

    /**
     * Sets the total number of pages to be represented by the indicator.
     *
     * @param count The total number of pages.
     *
     * If the new count is different from the current page count and the current page is the last page,
     * it shifts the range forward to ensure proper display of the indicator.
     *
     * Emits the updated dots based on the new page count.
     */
    fun setPageCount(count: Int) {
        if (pageCount != count) {
            // Checked against the old count, before pageCount changes: if the last page is
            // selected, the range moves forward one step.
            if (pageCount - 1 == currentPage) {
                shiftRangeForward()
            }
            pageCount = count
            emitDots(calculateDots())
        }
    }

    companion object
}
