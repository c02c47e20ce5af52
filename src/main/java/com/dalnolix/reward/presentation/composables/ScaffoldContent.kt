/*
 * Builds the completion screen from small nested wrapper classes: Content puts TopBarContent in
 * the Scaffold's top bar and BodyContent in its body, handing both the same go-home callback. The
 * top bar shows a shared title and an icon button, and the body is a scrollable, centred column
 * with a tick image, a title, an optional description and a go-home button. Both the icon button
 * and the go-home button call onGoToHomeClicked, the one callback passed in from outside.
 */
package com.dalnolix.reward.presentation.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalnolix.AppStrings
import com.dalnolix.DrawableResources
import com.dalnolix.app.AppTheme
import com.dalnolix.app.composables.AutoSizeTextButton
import com.dalnolix.app.presentation.ColorPalette

/**
 * Holds the callback and optional description so the nested wrappers can be built from them on
 * each call to Content, which must run in a composable context.
 */
internal class ScaffoldContent(
    private val onGoToHomeClicked: () -> Unit,
    private val description: String?
) {
    @Composable
    fun Content() {
        Scaffold(
            topBar = { TopBarContent(onGoToHomeClicked).TopBar() },
        ) {
            // The lambda's argument is the PaddingValues that the Scaffold reserves for the top
            // bar. Body applies it so the column starts below the bar instead of under it.
            BodyContent(description, onGoToHomeClicked)
                .Body(it)
        }
    }

    private class TopBarContent(private val onGoToHomeClicked: () -> Unit) {
        @OptIn(ExperimentalMaterial3Api::class)
        @Composable
        fun TopBar() {
            // The title and icon both come from RewardComposables. This class only places them in
            // a centred Material 3 bar and wires the icon to the callback.
            CenterAlignedTopAppBar(
                title = { RewardComposables.titleComposable() },
                navigationIcon = { TopBarBackButton(onGoToHomeClicked).BackButton() }
            )
        }

        private class TopBarBackButton(private val onGoToHomeClicked: () -> Unit) {
            @Composable
            fun BackButton() {
                // Tests find this button by the GoBackButton_Tag tag, and a click goes through
                // goToHome.
                IconButton(
                    onClick = {
                        goToHome(onGoToHomeClicked = onGoToHomeClicked)
                    },
                    modifier = Modifier.testTag("GoBackButton_Tag"),
                ) {
                    RewardComposables.iconComposable()
                }
            }

            /**
             * Only forwards to the callback. The parameter shadows the property of the same name,
             * and both hold the same value here.
             */
            private fun goToHome(onGoToHomeClicked: () -> Unit) {
                onGoToHomeClicked()
            }
        }
    }

    private class BodyContent(private val description: String?, private val onGoToHomeClicked: () -> Unit) {
        @Composable
        fun Body(paddingValues: PaddingValues) {

            // Order matters here. The scaffold padding comes first and the 24 dp side inset is
            // added inside it, then verticalScroll is applied last, so scrolling happens within
            // the padded area.
            val bodyModifier = Modifier
                .padding(paddingValues = paddingValues)
                .padding(horizontal = 24.dp)
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())

            Column(
                modifier = bodyModifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The gaps are fixed: 56 dp above and below the tick, and 16 dp under the title.
                Spacer(modifier = Modifier.height(height = 56.dp))

                Image(
                    painter = painterResource(DrawableResources.completion_tick),
                    contentDescription = null
                )

                Spacer(modifier = Modifier.height(height = 56.dp))

                Text(
                    text = stringResource(AppStrings.completion_title_text),
                    style = TextStyle(
                        fontSize = 28.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = AppTheme.appFontFamily
                    ),
                    textAlign = TextAlign.Center,
                    lineHeight = 40.sp,
                )

                Spacer(modifier = Modifier.height(height = 16.dp))

                // A null description drops both the text and its 32 dp spacer, so the button sits
                // 16 dp below the title instead of 48 dp.
                if (description != null) {
                    Text(
                        text = description,
                        style = TextStyle(
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = AppTheme.appFontFamily
                        ),
                        textAlign = TextAlign.Center,
                        lineHeight = 28.sp
                    )
                    Spacer(modifier = Modifier.height(height = 32.dp))
                }

                // Tests find this button by the GoToAccountButton_Tag tag. It uses white text on
                // ColorPalette.buttonBackground(), and its 24 dp bottom padding leaves room under
                // it once the column scrolls to the end.
                AutoSizeTextButton(
                    text = stringResource(AppStrings.go_to_home_button_text),
                    textColor = Color.White,
                    backgroundColor = ColorPalette.buttonBackground(),
                    textSize = 18.sp,
                    fontFamily = AppTheme.appFontFamily,
                    fontWeight = FontWeight.SemiBold,
                    modifier = Modifier
                        .padding(bottom = 24.dp)
                        .testTag("GoToAccountButton_Tag"),
                    horizontalPadding = 16.dp,
                    onClick = {
                        goToHome(onGoToHomeClicked = onGoToHomeClicked)
                    },
                )
            }
        }

        /**
         * Same pass-through as the top bar's goToHome, so both buttons end in the single
         * onGoToHomeClicked call.
         */
        private fun goToHome(onGoToHomeClicked: () -> Unit) {
            onGoToHomeClicked()
        }
    }
}
