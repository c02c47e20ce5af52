/*
 * Shows the completion screen: it paints the system bars white, sends back presses to the go-home
 * callback when a dispatcher is given, and draws ScaffoldContent inside the survey theme and a
 * Surface.
 */
package com.dalnolix.reward.presentation.composables

import androidx.activity.OnBackPressedDispatcher
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.dalnolix.flash.composables.survey.BackHandler
import com.dalnolix.flash.survey.ApplySurveyTheme

@Composable
fun AccountScreen(
    description: String? = null,
    backPressedDispatcher: OnBackPressedDispatcher? = null,
    onGoToHomeClicked: () -> Unit
) {
    val systemUiController = rememberSystemUiController()
    systemUiController.setSystemBarsColor(color = Color.White)

    // With a null dispatcher nothing is registered here, so a back press does not reach
    // onGoToHomeClicked from this screen.
    if (backPressedDispatcher != null) {
        BackHandler(backPressedDispatcher) {
            onGoToHomeClicked()
        }
    }
    ApplySurveyTheme {
        Surface {
            ScaffoldContent(onGoToHomeClicked, description).Content()
        }
    }
}
