/*
 * Two small list pieces for the history screen. SkeletonList draws fixed-size grey blocks while
 * events load, and LoadMoreButton passes a tap to the caller's paging callback.
 */
package com.dalnolix.flash.composables.history

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dalnolix.AppStrings
import com.dalnolix.app.presentation.ColorPalette

/**
 * Grey rows standing in for history events while they load.
 */
@Composable
internal fun SkeletonList(rows: Int = 5) {
    Column(Modifier.padding(horizontal = 16.dp)) {
        // rows defaults to 5. Zero or a negative count makes repeat draw nothing, which leaves
        // only the padded, empty outer column.
        repeat(rows) {
            // Padding comes before height, so each block is 48 dp tall plus 8 dp above and below:
            // the default five rows span 5 × 64 = 320 dp. clip comes before background, so the
            // fill gets the 4 dp rounded corners.
            Column(Modifier.padding(vertical = 8.dp).fillMaxWidth().height(48.dp).clip(RoundedCornerShape(4.dp))
                .background(ColorPalette.shimmerHighlight())) {}
        }
    }
}

/**
 * Asks for the next page of history events.
 */
@Composable
internal fun LoadMoreButton(onClick: () -> Unit) {
    // The button keeps no loading state of its own, so every tap calls onClick again, even while a
    // page is being fetched.
    TextButton(onClick = onClick, modifier = Modifier.fillMaxWidth()) {
        Text(stringResource(AppStrings.historyLoadMore), color = ColorPalette.contentColor())
    }
}
