/*
 * Shows the final survey screen: a decorative image, a message formatted with the amount earned,
 * and a done button that hands control back through onDoneButtonClick. Everything sits in one
 * vertically scrollable white column, so the content stays reachable on short screens. The screen
 * holds no state of its own besides the scroll position.
 */
package com.dalnolix.flash.composables.survey

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalnolix.DrawableResources
import com.dalnolix.AppStrings
import com.dalnolix.app.AppTheme
import com.dalnolix.app.ButtonLabel
import com.dalnolix.app.ButtonState
import com.dalnolix.app.composables.ButtonStyle
import com.dalnolix.app.composables.ProgressButton
import com.dalnolix.app.presentation.ColorPalette
import com.dalnolix.flash.survey.SurveyStep

@Composable
fun showResult(result: SurveyStep.Result, onDoneButtonClick: () -> Unit) {
  Column(
    modifier =
      Modifier.background(Color.White).fillMaxSize()
              .verticalScroll(rememberScrollState()).padding(horizontal = 24.dp)
              .padding(top = 24.dp, bottom = 8.dp),
    verticalArrangement = Arrangement.Top
  ) {
    // The inner column groups the image, the message and their spacing, centred horizontally,
    // above the button.
    Column(
      modifier = Modifier.weight(1f).fillMaxWidth(),
      verticalArrangement = Arrangement.Center,
      horizontalAlignment = Alignment.CenterHorizontally
    ) {
      // A null content description marks the image as decorative, so accessibility services skip
      // it.
      Image(
        painter = painterResource(DrawableResources.drawableUpperOAlt),
        contentDescription = null
      )
      Spacer(modifier = Modifier.height(32.dp))

      // The result's string resource is formatted with amountEarned as its argument, so that
      // resource needs a matching format placeholder.
      Text(
        stringResource(result.resultStringResId, result.amountEarned),
        color = Color.Black,
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = AppTheme.appFontFamily,
        lineHeight = 24.sp
      )

      Spacer(modifier = Modifier.height(32.dp))

    }
    // Content stays white whether the button is enabled or disabled, and only the background
    // colour changes.
    val buttonColors = ButtonDefaults.buttonColors(
      backgroundColor = ColorPalette.buttonBackground(),
      contentColor = Color.White,
      disabledBackgroundColor = ColorPalette.disabledButtonBackground(),
      disabledContentColor = Color.White
    )
    // The state is fixed to Enabled with the done label, and a tap forwards straight to
    // onDoneButtonClick.
    ProgressButton(
      buttonStyle = ButtonStyle(colors = buttonColors),
      state = ButtonState.Enabled(
        text = ButtonLabel.ErrorMessageResource(AppStrings.done)
      ),
      modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
      onClick = { onDoneButtonClick() },
    )


  }
}
