/*
 * Renders the details page for one reward from a success state. The page shows the image, the
 * title with an optional payout, the completion status, a progress row and the description, with
 * an action button fixed below them. Completion is derived from whether pointsStillNeededToRedeem
 * is null, and it sets the greyscale filter, the tints, the status icon and the status text. A
 * snackbar message in the state is shown from a LaunchedEffect and is reported back through
 * onSnackbarDismissed. A button tap sends the reward's type to onButtonClick.
 */
package com.dalnolix.reward.presentation.details

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarResult
import androidx.compose.material.Text
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalnolix.app.ScreenState
import com.dalnolix.app.AppTheme
import com.dalnolix.app.composables.AppText
import com.dalnolix.app.composables.ButtonStyle
import com.dalnolix.app.composables.ProgressButton
import com.dalnolix.app.presentation.ColorPalette
import com.dalnolix.app.resolveMessage
import com.dalnolix.DrawableResources
import com.dalnolix.AppStrings
import com.dalnolix.reward.presentation.composables.LinearProgress
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

@Composable
internal fun PageContent(
    uiState: RewardDetailsState.SuccessState,
    scaffoldState: ScaffoldState,
    onSnackbarDismissed: () -> Unit,
    onButtonClick: (String) -> Unit,
) {
    val snackBarUiState = uiState.snackBarUiState

    // The snackbar is shown only while the state holds a ScreenState.Message. Any other snackbar
    // state leaves this branch out of the composition.
    if (snackBarUiState is ScreenState.Message) {
        val snackbarMessage = snackBarUiState.message.resolveMessage()

        // Keyed on Unit, the effect starts once when this branch enters composition. It does not
        // restart if a different message arrives while the branch stays composed.
        LaunchedEffect(Unit) {
            val snackBarResult = scaffoldState.snackbarHostState.showSnackbar(snackbarMessage)
            // Only a Dismissed result is reported back. An ActionPerformed result leaves the
            // callback uncalled, so the message state stays as it is.
            if (snackBarResult == SnackbarResult.Dismissed) {
                onSnackbarDismissed()
            }
        }
    }

    // Reads uiState.reward.type when the click happens and passes it up, so the parent decides
    // what the click does for each reward type.
    val dispatchButtonClick: () -> Unit = {
        onButtonClick(uiState.reward.type)
    }

    // SpaceBetween together with the weighted inner column keeps the button at the bottom of the
    // screen. The details scroll above it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) gives the scrollable area whatever height is left after the trailing spacers
        // and the button. A long description therefore scrolls instead of pushing the button off
        // screen.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(16.dp))
            val reward = uiState.reward
            // Completed: the user has the points the reward takes.
            val isCompleted = reward.pointsStillNeededToRedeem == null

            // Coil loads reward.url and shows the placeholder while loading. The error drawable
            // appears both when loading fails and as the fallback when the data is null.
            Image(
                painter = rememberAsyncImagePainter(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(reward.url)
                        .build(),
                    placeholder = painterResource(id = DrawableResources.imagePlaceholder),
                    error = painterResource(id = DrawableResources.imageError),
                    fallback = painterResource(id = DrawableResources.imageError)
                ),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .border(1.dp, ColorPalette.imageBorder(), RoundedCornerShape(16.dp))
                    .clip(RoundedCornerShape(16.dp)),
                contentScale = ContentScale.FillWidth,
                // Rewards that are not completed are shown in greyscale
                colorFilter = if (!isCompleted) {
                    // Saturation 0 strips all colour from the image. The null filter in the other
                    // branch draws the image unchanged.
                    ColorFilter.colorMatrix(ColorMatrix().apply { setToSaturation(0f) })
                } else {
                    null
                }
            )

            Spacer(modifier = Modifier.height(24.dp))

            // The title takes weight(1f), so it wraps to fill the free width, and the optional
            // payout icon and value sit at the row's end.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                AppText(
                    text = reward.title,
                    modifier = Modifier.weight(1f),
                    color = ColorPalette.textPrimary(),
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppTheme.appFontFamily,
                    lineHeight = 32.sp
                )
                // The icon and its 2dp gap are composed only when payoutIcon is non-null. The icon
                // is tinted secondary until the reward is completed.
                reward.payoutIcon?.also { rewardIcon ->
                    Spacer(modifier = Modifier.width(2.dp))
                    Icon(
                        painter = painterResource(id = rewardIcon),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = if (isCompleted) {
                            ColorPalette.textPrimary()
                        } else {
                            ColorPalette.textSecondary()
                        }
                    )
                }
                // The payout value and its 8dp gap appear only when payoutValue is non-null. The
                // value uses the disabled text colour until the reward is completed.
                reward.payoutValue?.also { value ->
                    Spacer(modifier = Modifier.width(8.dp))
                    AppText(
                        text = value,
                        color = if (isCompleted) {
                            ColorPalette.textPrimary()
                        } else {
                            ColorPalette.textDisabled()
                        },
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = AppTheme.appFontFamily,
                        lineHeight = 32.sp
                    )
                }
            }

            Spacer(modifier = Modifier.height(16.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon and its tint both switch on isCompleted: the incomplete icon is tinted
                // secondary, and the completed icon gets the success colour.
                Icon(
                    painter = if (!isCompleted) {
                        painterResource(id = DrawableResources.iconIncomplete)
                    } else {
                        painterResource(id = DrawableResources.iconCompleted)
                    },
                    contentDescription = null,
                    tint = if (!isCompleted) {
                        ColorPalette.textSecondary()
                    } else {
                        ColorPalette.success()
                    }
                )
                Spacer(modifier = Modifier.width(8.dp))
                if (isCompleted) {
                    AppText(
                        text = stringResource(id = AppStrings.app_ui_kit_completed),
                        color = ColorPalette.textBody(),
                        fontSize = 16.sp,
                        fontFamily = AppTheme.appFontFamily,
                        lineHeight = 28.sp
                    )
                } else {
                    // This branch runs only when isCompleted is false, which means the value is
                    // non-null, so the assertion holds here. The value is then used as a String
                    // for formatting and searching.
                    val tag = reward.pointsStillNeededToRedeem!!
                    // Formats the progress text resource with the remaining points as its
                    // argument, so the points appear somewhere inside the resulting text.
                    val stringId = stringResource(
                        id = AppStrings.details_linear_progress_text_format,
                        tag
                    )

                    // The whole formatted text is appended first. The styles added after it refer
                    // to absolute offsets into that text.
                    val buildString = buildAnnotatedString {
                        append(stringId)
                        withStyle(
                            style = SpanStyle(
                                color = ColorPalette.textBody(),
                                fontSize = 16.sp,
                                fontFamily = AppTheme.appFontFamily
                            )
                        ) {
                            // Mark the points value inside the formatted text and make it bold
                            val startIndex = stringId.indexOf(tag)
                            // Suppose the formatted text were "120 to go" and tag is "120". Then
                            // startIndex is 0 and endIndex is 0 + 3 = 3, so characters 0 to 2 are
                            // marked. indexOf finds the first occurrence of tag, so the earliest
                            // match is the one marked.
                            val endIndex = startIndex + tag.length
                            // The annotation named "points" carries the value over the same range
                            // as the bold style. Code holding the AnnotatedString can look it up
                            // with getStringAnnotations.
                            addStringAnnotation("points", tag, startIndex, endIndex)
                            addStyle(
                                style = SpanStyle(fontWeight = FontWeight.Bold),
                                startIndex,
                                endIndex
                            )
                        }
                    }
                    // Merges onto the ambient text style. Text is centred within its line height
                    // with no trimming, and font padding is dropped, so the text lines up with the
                    // status icon.
                    Text(
                        text = buildString,
                        style = LocalTextStyle.current.merge(
                            TextStyle(
                                lineHeightStyle = LineHeightStyle(
                                    alignment = LineHeightStyle.Alignment.Center,
                                    trim = LineHeightStyle.Trim.None
                                ), platformStyle = PlatformTextStyle(
                                    includeFontPadding = false
                                )
                            )
                        )
                    )
                }
            }

            Spacer(modifier = Modifier.height(8.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) lets the progress bar fill the width left over after the spacer, the
                // icon and the points text.
                LinearProgress(
                    uiState.reward.progress,
                    8.dp,
                    trackColor = ColorPalette.progressTrack(),
                    modifier = Modifier.weight(1f)
                )
                Spacer(modifier = Modifier.width(16.dp))
                Icon(
                    painter = painterResource(id = DrawableResources.iconProgress),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = ColorPalette.textSecondary()
                )
                Spacer(modifier = Modifier.width(8.dp))
                // The user's points are shown as the string the state provides, in the secondary
                // colour, whether or not the reward is completed.
                AppText(
                    text = reward.userPoints,
                    color = ColorPalette.textSecondary(),
                    fontSize = 16.sp,
                    fontFamily = AppTheme.appFontFamily,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 28.sp
                )
            }

            Spacer(modifier = Modifier.height(32.dp))
            // The description sits last in the scrollable column. It is usually the part that
            // makes the column scroll.
            Text(
                text = reward.description,
                color = ColorPalette.textPrimary(),
                fontSize = 18.sp,
                fontFamily = AppTheme.appFontFamily,
                lineHeight = 24.sp
            )
        }

        // This spacer and the button are outside the scroll area, so they stay in place while the
        // details scroll.
        Spacer(modifier = Modifier.height(12.dp))
        // The button's look and enabled state come from uiState.buttonState. Taps go through
        // dispatchButtonClick, so the button passes the reward type without knowing anything about
        // the reward itself.
        ProgressButton(
            buttonStyle = ButtonStyle(
                textColor = Color.White,
                upperCase = false,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = ColorPalette.buttonBackground(),
                    contentColor = Color.White,
                    disabledBackgroundColor = ColorPalette.buttonDisabled()
                )
            ),
            state = uiState.buttonState,
            onClick = dispatchButtonClick
        )
        // Keeps a fixed 24dp gap between the button and the bottom edge of the page.
        Spacer(modifier = Modifier.height(24.dp))
    }
}
