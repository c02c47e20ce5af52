/*
 * Draws the onboarding tutorial: a logo, a three-page swipeable image pager with a matching dot
 * indicator and caption, two full-width action buttons and a tappable country row. All content
 * comes from the TutorialUiState.Success passed in, and each user action is forwarded to one of
 * the caller's lambdas rather than handled here. The pager state is the one piece of shared state:
 * its currentPage drives both the dot row and the caption, so a swipe updates all three together.
 * The layout switches on orientation, giving the pager weighted height in portrait and making the
 * whole column scroll in landscape.
 */
package com.dalnolix.onboarding.tutorial.composable

import android.content.res.Configuration
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.dalnolix.AppStrings
import com.dalnolix.DrawableResources
import com.dalnolix.app.AppTheme
import com.dalnolix.app.composables.AutoSizeTextButton
import com.dalnolix.app.composables.DotRow
import com.dalnolix.app.presentation.ColorPalette
import com.dalnolix.flash.survey.ApplySurveyTheme
import com.dalnolix.onboarding.tutorial.TutorialViewModel
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

/**
 * Holds no state beyond the pager state and interaction source it remembers. uiState.pages must
 * hold at least three entries, because the pager, the dot row and the caption index it with page
 * numbers 0 to 2, and a shorter list would throw an index error.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TutorialScreen(
    uiState: TutorialViewModel.TutorialUiState.Success,
    onSignUpClicked: () -> Unit,
    onSignInClicked: () -> Unit,
    onChangeCountryClicked: () -> Unit
) {
    // Both light colours are plain white. lightTextBG goes to the first button and lightTextBorder
    // to the second, each paired with the accent colour in the opposite argument position.
    val lightTextBorder = Color.White
    val lightTextBG = Color.White
    // The system bar colour is set during composition, so it is applied again on each
    // recomposition of this screen.
    val systemUiController = rememberSystemUiController()
    systemUiController.setSystemBarsColor(color = Color.White)

    // The page count is a fixed lambda returning 3, independent of uiState.pages.size, so this
    // count, the DotRow count and the page list must be kept in step by hand.
    val pagerState = rememberPagerState(pageCount = {
        3
    })

    // Read on each composition, so a rotation recomposes with the new orientation. That
    // orientation chooses both the scroll modifier and the pager weight below.
    val configuration = LocalConfiguration.current
    ApplySurveyTheme {
        Surface {
            // Only scroll the content in landscape; portrait lets the pager take the free space
            val scrollModifier = if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                Modifier
            } else {
                Modifier.verticalScroll(rememberScrollState())
            }
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(vertical = 24.dp)
                    .then(scrollModifier),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Image(
                    painterResource(DrawableResources.tutorialLogo),
                    contentDescription = null,
                    modifier = Modifier.height(28.dp).align(Alignment.CenterHorizontally)
                )
                Spacer(Modifier.height(24.dp))
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.let {
                        // In portrait the pager takes weight 8 and the two spacers around the dots
                        // take weight 1 each. Of the height left after the fixed-size children,
                        // the pager therefore gets 8/10 and each spacer 1/10; for example, 500dp
                        // left gives 400dp, 50dp and 50dp. In landscape no weight is set, because
                        // the scrolling column has unbounded height and nothing to share out.
                        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                            it.weight(8f)
                        } else it
                    }.fillMaxWidth()
                        .testTag("HorizontalPager_Tag")
                ) { page ->
                    Image(
                        painter = painterResource(uiState.pages[page].iconResId),
                        contentDescription = null
                    )
                }
                Spacer(modifier = Modifier.weight(1f))
                // The selected dot follows pagerState.currentPage, the same index the caption
                // reads, so the dots and the text always agree.
                DotRow(
                    count = 3,
                    selectedIndex = pagerState.currentPage,
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                )
                Spacer(modifier = Modifier.weight(1f))
                // The caption is looked up from the current page rather than drawn inside each
                // pager page. It therefore changes in place instead of sliding along with the
                // image.
                val pageText = uiState.pages[pagerState.currentPage].text
                Text(
                    text = pageText,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp),
                    color = ColorPalette.primaryText(),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppTheme.appFontFamily,
                    textAlign = TextAlign.Center,
                    lineHeight = 28.sp
                )
                Spacer(Modifier.height(24.dp))
                AutoSizeTextButton(
                    uiState.registerButtonText,
                    lightTextBG,
                    ColorPalette.accentColor(),
                    18.sp,
                    AppTheme.appFontFamily,
                    FontWeight.SemiBold,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp)
                ) { onSignInClicked() }
                Spacer(Modifier.height(16.dp))
                AutoSizeTextButton(
                    uiState.loginButtonText,
                    ColorPalette.accentColor(),
                    lightTextBorder,
                    18.sp,
                    AppTheme.appFontFamily,
                    FontWeight.SemiBold,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp),
                    border = BorderStroke(1.dp, ColorPalette.accentColor())
                ) { onSignUpClicked() }
                Spacer(Modifier.height(40.dp))
                // Remembered so the same interaction source survives recomposition. Because
                // indication is null, the country row shows no press ripple when tapped.
                val source = remember { MutableInteractionSource() }
                // The clickable modifier comes before the 44dp padding, so the padded margin is
                // part of the tappable area.
                Row(
                    modifier = Modifier
                        .clickable(
                            interactionSource = source,
                            indication = null,
                            onClick = onChangeCountryClicked
                        )
                        .padding(horizontal = 44.dp)
                        .testTag("ChangeCountry_Tag"),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Coil loads the flag from uiState.flagUrl and shows the flagPlaceholder
                    // drawable until the image arrives.
                    Image(
                        painter = rememberAsyncImagePainter(
                            model = ImageRequest.Builder(LocalContext.current).data(uiState.flagUrl).build(),
                            placeholder = painterResource(DrawableResources.flagPlaceholder)
                        ),
                        contentDescription = null,
                        modifier = Modifier.size(32.dp))

                    Spacer(Modifier.width(16.dp))
                    // The countryDetails string is formatted with three arguments in this order:
                    // country name, language name and the change-button text.
                    Text(
                        text = stringResource(
                            AppStrings.countryDetails,
                            uiState.countryName,
                            uiState.languageName,
                            uiState.changeButtonText
                        ),
                        color = ColorPalette.primaryText(),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = AppTheme.appFontFamily,
                        lineHeight = 24.sp,
                    )
                    // Keeps 24dp of space after the text, inside the row's clickable area.
                    Spacer(Modifier.width(24.dp))
                }
            }
        }
    }
}
