/*
 * Renders one event entry of a history list as a row: a 40dp rounded tile holding the event's
 * icon, then a column with the event title above its date. All colours come from ColorPalette and
 * all text uses the app font family, so the row follows the theme. The composable keeps no state
 * and only reads the fields of the HistoryListItem.Event it is given.
 */
package com.dalnolix.flash.composables.history.items

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dalnolix.account.presentation.history.HistoryListItem
import com.dalnolix.app.AppTheme
import com.dalnolix.app.composables.AppText
import com.dalnolix.app.presentation.ColorPalette

@Composable
internal fun EventRow(
    event: HistoryListItem.Event
) {
    // Top alignment keeps the icon tile level with the first title line when the title wraps,
    // instead of centring it against the whole text column.
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 13.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top
    ) {
        Box(
            modifier = Modifier
                .size(40.dp)
                .background(
                    color = ColorPalette.iconBackground(),
                    shape = RoundedCornerShape(8.dp)
                ),
            contentAlignment = Alignment.Center
        ) {
            // The 24dp icon sits centred in the 40dp tile, leaving 8dp on each side; it is
            // decorative, so it has no content description and screen readers get only the title
            // and date text.
            Icon(
                painter = painterResource(event.iconResId),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = ColorPalette.textPrimary()
            )
        }

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            AppText(
                text = event.title,
                color = ColorPalette.textPrimary(),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = AppTheme.appFontFamily,
                lineHeight = 22.sp
            )

            AppText(
                text = event.date,
                color = ColorPalette.textSecondary(),
                fontSize = 14.sp,
                fontFamily = AppTheme.appFontFamily,
                lineHeight = 24.sp,
            )
        }
    }

}
