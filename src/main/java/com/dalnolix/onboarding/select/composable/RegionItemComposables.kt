/*
 * Draws one row of a region list and reports taps on it. The row shows an image loaded from the
 * region's URL, the country name, the upper-cased language name and a trailing marker chosen by
 * the row's selection state, with a divider underneath. Tapping the row goes through
 * onRegionClick, which hands the caller the country code and then the language code. The row's
 * look depends only on the RegionOnList passed in, so the caller must supply an updated region for
 * the row to change state.
 */
package com.dalnolix.onboarding.select.composable

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dalnolix.DrawableResources
import com.dalnolix.app.AppTheme
import com.dalnolix.app.presentation.ColorPalette
import com.dalnolix.onboarding.select.RegionOnList
import com.dalnolix.onboarding.select.RegionOnList.SelectionState

import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

/**
 * The caller owns the selection state: this composable never changes it, it only reports the tap,
 * and the clickable flag turns tap handling off.
 */
@Composable
fun RegionItem(region: RegionOnList, clickable: Boolean, onRegionPressed: (String, String) -> Unit) {

    // Only Selected gets the surface colour; Highlighted and Unselected rows both stay white.
    val backgroundColor = if (region.selectedState is SelectionState.Selected) ColorPalette.surface() else Color.White

    Column(Modifier.fillMaxWidth()) {
        // Passing null as the indication means a tap shows no ripple; the remembered interaction
        // source keeps one instance across recompositions, and the third argument enables or
        // disables the click.
        Row(
            Modifier
                .fillMaxWidth()
                .height(64.dp)
                .background(backgroundColor)
                .clickable(
                    remember { MutableInteractionSource() },
                    null,
                    clickable,
                    onClick = { onRegionClick(onRegionPressed, region) },
                )
                .padding(horizontal = 24.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // image
            Image(
                painter = rememberAsyncImagePainter(
                    ImageRequest.Builder(LocalContext.current)
                        .data(region.imageUrl)
                        .build(),
                    painterResource(DrawableResources.regionPlaceholder),
                ),
                contentDescription = null,
                modifier = Modifier
                    .size(32.dp)
                    .clip(CircleShape),
            )
            // 16 dp gap
            Spacer(modifier = Modifier.width(16.dp))
            // country & language
            Column {
                // The country name sits above the language name because both Texts are in the
                // inner Column.
                Text(
                    text = region.countryName,
                    color = ColorPalette.primaryText(),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = AppTheme.appFontFamily,
                    lineHeight = 24.sp,
                )

                // String.uppercase() converts without regard to the device locale, so for example
                // "english" becomes "ENGLISH" whatever the phone's language.
                Text(text = region.languageName.uppercase(),
                    color = ColorPalette.greyColor(),
                    fontSize = 12.sp,
                    fontFamily = AppTheme.appFontFamily,
                    lineHeight = 20.sp)
            }

            // Every branch begins with a weight(1f) Spacer, which takes up the remaining width and
            // pushes any marker to the right edge; Unselected has only the Spacer, so its right
            // side stays empty.
            when(region.selectedState) {
                // Highlighted shows a 24 dp spinner where Selected shows a check mark, so the two
                // states take the same space.
                SelectionState.Highlighted -> {
                    Spacer(Modifier.weight(1f))
                    CircularProgressIndicator(
                        Modifier.size(24.dp),
                        color = ColorPalette.accent(),
                        strokeWidth = 2.dp,
                    )
                }
                SelectionState.Unselected -> Spacer(Modifier.weight(1f))
                SelectionState.Selected -> {
                    Spacer(Modifier.weight(1f))
                    // The "Check_Tag" test tag lets UI tests find the check mark on a selected
                    // row.
                    Icon(
                        painter = painterResource(DrawableResources.checkIcon),
                        contentDescription = null,
                        tint = ColorPalette.accent(),
                        modifier = Modifier
                            .size(24.dp)
                            .testTag("Check_Tag"))
                }
            }
        }

        // The divider sits below the 64 dp row, outside its background, and is inset 18 dp from
        // the start edge.
        Divider(
            color = ColorPalette.greyColor(),
            startIndent = 18.dp,
        )
    }
}

/**
 * The callback gets the two codes as separate Strings rather than the whole RegionOnList.
 */
private fun onRegionClick(
    onRegionPressed: (String, String) -> Unit,
    region: RegionOnList,
) {
    // The argument order matters: countryCode comes first and languageCode second, and the
    // callback cannot tell them apart by type.
    onRegionPressed(region.countryCode, region.languageCode)
}
