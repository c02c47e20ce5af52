/*
 * Renders a privacy-level chooser as one vertical list: a bold heading, then one radio-style row
 * per item. Each row shows a selection indicator next to the item's title and description, which
 * are resolved from string resources. Selection state is not kept here. The caller supplies each
 * item's isSelected flag and receives the tapped item's id through onClick, so the list changes
 * only when new items are passed in.
 */
package com.dalnolix.account.presentation.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalnolix.AppStrings
import com.dalnolix.account.presentation.settings.SettingsUiState.Success.PrivacyLevelUiState.PrivacyLevelPresent.PrivacyLevelItem
import com.dalnolix.app.AppTheme
import com.dalnolix.app.composables.AppText
import com.dalnolix.app.composables.RadioIndicator
import com.dalnolix.app.presentation.ColorPalette

/**
 * Each row is clickable only when enabled is true and that item is not selected; for example,
 * enabled=true gives a selected row false and an unselected row true, and enabled=false disables
 * every row.
 */
@Composable
fun SettingsItems(items:List<PrivacyLevelItem>, enabled:Boolean, modifier: Modifier = Modifier, onClick: (String) -> Unit) {
    // The 24dp spacing sits between the heading and the first row and between each pair of rows.
    Column(
        modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.Start
    ) {
        AppText(
            text = stringResource(AppStrings.privacyLevelHeading),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppTheme.appFontFamily,
            lineHeight = 26.sp
        )
        // Rows follow list order; an empty list leaves only the heading. The whole full-width Box
        // takes the tap, so touching the title or description also fires onClick with the item's
        // id.
        items.forEach { item ->
            Box(
                Modifier
                    .fillMaxWidth()
                    // The already selected item cannot be chosen again
                    .clickable(enabled = (!item.isSelected) && enabled) { onClick(item.id) },
                contentAlignment = Alignment.TopStart) {
                Row(
                    Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The indicator only shows isSelected; taps are handled by the enclosing Box.
                    RadioIndicator(item.isSelected)
                    Spacer(Modifier.width(16.dp))
                    Column(
                        Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        AppText(
                            text = stringResource(item.title),
                            color = ColorPalette.textColor(),
                            fontSize = 18.sp,
                            fontFamily = AppTheme.appFontFamily,
                            lineHeight = 25.sp
                        )
                        // This 12dp gap inside the text column is separate from the 24dp spacing
                        // between rows.
                        Spacer(Modifier.height(12.dp))
                        AppText(
                            text = stringResource(item.description),
                            color = ColorPalette.textColor(),
                            fontSize = 14.sp,
                            fontFamily = AppTheme.appFontFamily,
                            lineHeight = 20.sp
                        )
                    }
                }
            }
        }
    }
}
