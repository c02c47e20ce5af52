/*
 * Collects page indices from a flow and calls onLastVisibleItem each time the emitted index equals
 * pageCount - 2.
 */
package com.dalnolix.home.presentation.composables

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState

import kotlinx.coroutines.flow.FlowCollector

internal class PageChangeListener @OptIn(ExperimentalFoundationApi::class) constructor(
    private val pagerState: PagerState, private val onLastVisibleItem: () -> Unit
) : FlowCollector<Int> {

    @OptIn(ExperimentalFoundationApi::class)
    override suspend fun emit(value: Int) {
        onNearEnd(value)
    }

    // Notifies once the second-to-last page becomes the current one
    @OptIn(ExperimentalFoundationApi::class)
    private suspend fun onNearEnd(index: Int) {
        // With five pages this fires at index 3. With one page the target is -1, so it never
        // fires.
        val isNearEnd = (index == pagerState.pageCount - 2)
        if (isNearEnd) return onLastVisibleItem()
    }
}
