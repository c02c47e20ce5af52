/*
 * Hosts a RecyclerView inside Compose to show the options as a drag-to-reorder list. The options
 * are copied into a snapshot state list that the adapter reorders in place. Each drag step runs
 * RankingTouchCallback, which triggers a haptic tick and reports a copy of the current order
 * through onOrderChange.
 */
package com.dalnolix.flash.composables.survey

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.viewinterop.AndroidView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalnolix.flash.survey.RankingOption

@Composable
fun RankingList(
    options: List<RankingOption>,
    onOrderChange: (List<RankingOption>) -> Unit,
    modifier: Modifier = Modifier
) {
    // The factory below runs only once, so the adapter keeps the list built on the first
    // composition, and later options passed in do not reach it.
    val optionsStateList = options.toMutableStateList()
    val haptics = LocalHapticFeedback.current
    fun notifyOrderChanged() {
        haptics.performHapticFeedback(HapticFeedbackType.TextHandleMove)
        // Mapping makes a copy, so later drags do not change a list the caller already received.
        onOrderChange(optionsStateList.map { it })
    }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.Start
    ) {
        // Without an update block, the RecyclerView is configured only when it is first created.
        AndroidView(
            factory = { context ->
                RecyclerView(context).apply {
                    // Attach TouchHelper to Recycler
                    val callback = RankingTouchCallback {
                        notifyOrderChanged()
                    }
                    // The attached helper is also handed to the adapter so rows can start drags
                    // themselves, because long-press dragging is turned off in the callback.
                    val helper = ItemTouchHelper(callback).also {
                        it.attachToRecyclerView(this)
                    }
                    layoutManager = LinearLayoutManager(context)
                    adapter = RankingAdapter(
                        options = optionsStateList,
                        itemTouchHelper = helper
                    )
                }
            },
        )
    }
}
