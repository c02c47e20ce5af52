/*
 * Draws one full-width, tappable survey answer row: a radio-style or selection-style indicator
 * followed by the answer text. The background and font weight switch on the selected flag. The
 * caller owns the selection state and reacts through onClick, so the row keeps no state besides
 * its remembered interaction source and ripple.
 */
package com.dalnolix.flash.composables.survey

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalnolix.app.AppTheme
import com.dalnolix.app.composables.RadioIndicator
import com.dalnolix.app.composables.SelectionIndicator
import com.dalnolix.app.presentation.ColorPalette

@Composable
fun choiceButton(
  text: String,
  selected: Boolean,
  isRadio: Boolean,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
) {
  // Both are remembered so that recomposition reuses the same objects rather than building new
  // ones on every pass.
  val interactionSource = remember { MutableInteractionSource() }
  val indication = remember { ripple(color = ColorPalette.rippleColor()) }

  // Modifier order matters here. Clip comes before clickable so the ripple stays inside the
  // rounded corners. The 2dp vertical padding comes before background, so it leaves an uncoloured
  // gap between stacked rows that is still part of the tap area.
  Row(
    modifier =
      modifier
        .fillMaxWidth()
        .clip(RoundedCornerShape(4.dp))
        .clickable(
          interactionSource = interactionSource,
          indication = indication,
          onClick = onClick
        )
        .padding(vertical = 2.dp)
        .background(if (selected) ColorPalette.selectedBackground() else Color.White)
        .padding(horizontal = 16.dp, vertical = 10.dp),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.Top
  ) {
    // isRadio picks the indicator kind, and both kinds receive the same selected flag.
    when {
      isRadio -> RadioIndicator(selected)
      else -> SelectionIndicator(selected)
    }

    Text(
      text = text,
      modifier = Modifier.padding(start = 12.dp),
      color = Color.Black,
      fontSize = 16.sp,
      fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
      fontFamily = AppTheme.appFontFamily,
      lineHeight = 28.sp
    )
  }
}
