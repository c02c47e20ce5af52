package com.dalnolix.app.composables.pageindicator

import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class PageIndicatorStateTest {

    // 5 visible dots of radius 3 with 4 between them, in a 100 px wide row.
    private fun state(pageCount: Int) = PageIndicatorState(visibleDotCount = 5, dotSpacing = 4f, dotRadius = 3f)
        .apply { initialize(IntSize(100, 16), pageCount) }

    private fun dots(state: PageIndicatorState) = runBlocking { state.dots.first() }

    @Test
    fun centresOnlyTheDotsShownWhenThereAreFewerPagesThanVisibleDots() {
        // 3 dots (18) and 2 gaps (8) wide: 50 - 26 / 2.
        assertEquals(listOf(37f, 47f, 57f), dots(state(3)).map { it.offset.x })
        // 5 dots (30) and 4 gaps (16) wide: 50 - 46 / 2.
        assertEquals(27f, dots(state(10)).first().offset.x)
    }

    @Test
    fun shiftsTheVisibleRangeWhenTheNextPageWouldReachItsLastSlot() {
        val state = state(10)
        (1..4).forEach(state::onPageSelected)
        val dots = dots(state)
        // Page 4 is the last visible slot of 0..4 and pages follow it, so the range moved to 1..5
        // and every dot moved one step (10 px) left.
        assertEquals(DotState.Hidden::class, dots[0]::class)
        assertEquals(DotState.UnselectedEndRangeNotLast::class, dots[1]::class)
        assertEquals(DotState.Selected::class, dots[4]::class)
        assertEquals(DotState.UnselectedEndRangeNotLast::class, dots[5]::class)
        assertEquals(27f - 10f, dots[0].offset.x)
    }
}
