/*
 * Renders the account screen as a themed scaffold with a centered top bar, a back button and a
 * lazy list of account entries. The entries come from the map values in the success state, and
 * each value is drawn as one white card. White strips at the top and bottom of each group form the
 * card's rounded ends. Every entry is a clickable row except the identity-verification entry,
 * which is drawn as a passive banner. The list ends with the version text between spacers, and
 * taps are reported through the two callbacks passed in.
 */
package com.dalnolix.account.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.dalnolix.AppStrings
import com.dalnolix.account.presentation.AccountState.Success
import com.dalnolix.account.presentation.AccountState.Success.AccountItem
import com.dalnolix.app.AppTheme
import com.dalnolix.app.composables.AppText
import com.dalnolix.app.composables.AutoSizeText
import com.dalnolix.app.presentation.ColorPalette
import com.dalnolix.flash.survey.ApplySurveyTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun AccountScreen(
    uiState: Success,
    onBackPressed: () -> Unit,
    onItemClicked: (AccountItem) -> Unit
) {
    ApplySurveyTheme {
        // Paints the system bars with the screen background so they blend with the top bar and the
        // list. This runs again on each recomposition of this block.
        rememberSystemUiController().setSystemBarsColor(ColorPalette.background())
        Surface {
            // The scaffold's padding values become the list's content padding, so the first list
            // entry starts below the top bar instead of under it.
            Scaffold(
                topBar = {
                    CenterAlignedTopAppBar(
                        title = AccountComposables.titleComposable,
                        navigationIcon = {
                            IconButton(
                                onClick = { onBackPressed() },
                                content = AccountComposables.iconComposable
                            )
                        },
                        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                            containerColor = ColorPalette.background(),
                        )
                    )
                },
                backgroundColor = ColorPalette.background(),
                content = { paddingValues ->
                    LazyColumn(
                        contentPadding = paddingValues,
                        content = {
                            buildLazyColumn(
                                uiState = uiState,
                                onItemClicked = onItemClicked,
                                lazyListScope = this
                            )
                        }
                    )
                }
            )
        }
    }
}

/**
 * Adds the list content in a fixed order: a leading spacer, then each group followed by its own
 * spacer, then a spacer, the version text and a final spacer. It adds to the scope it is given, so
 * it only has an effect when called from inside a LazyColumn content lambda, as AccountScreen
 * does.
 */
private fun buildLazyColumn(
    uiState: Success,
    onItemClicked: (AccountItem) -> Unit,
    lazyListScope: LazyListScope
) {
    lazyListScope.item(
        content = AccountComposables.spacer24Composable
    )
    // Each map value is one group and is cast to List<AccountItem>. Groups appear in the iteration
    // order of the map's values, and entries within a group keep their list order.
    uiState.items.values.forEach { items ->
        lazyListScope.itemsIndexed(items = items as List<AccountItem>) { index, item ->
            Column(
                modifier = Modifier
                    .background(color = ColorPalette.background())
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The first entry of a group gets a 16dp white strip with rounded top corners,
                // which forms the card's top edge. For a group of three, index 0 gets this strip,
                // indexes 1 and 2 get the square strip below, and index 2 also gets the rounded
                // bottom strip.
                if (index == 0) {
                    Spacer(
                        modifier = Modifier
                            .height(16.dp)
                            .fillMaxWidth()
                            .background(
                                color = Color.White,
                                shape = RoundedCornerShape(
                                    topStart = 16.dp,
                                    topEnd = 16.dp,
                                    bottomEnd = 0.dp,
                                    bottomStart = 0.dp
                                )
                            ),
                    )
                } else {
                    // Later entries get a square white strip, so the rows inside one card stay
                    // joined with an even 16dp gap.
                    Spacer(
                        modifier = Modifier
                            .height(16.dp)
                            .fillMaxWidth()
                            .background(color = Color.White),
                    )
                }
                // Identity verification is shown as a non-clickable banner
                if (item.id == "id_verification") {
                    // The banner is not given onItemClicked, so tapping the identity-verification
                    // entry does nothing.
                    ItemBannerContent(item)
                } else {
                    ItemRowContent(item, onItemClicked)
                }
                // This check is separate from the index == 0 check, so a group with one entry
                // (index 0 == lastIndex 0) gets both rounded strips and still forms a complete
                // card.
                if (index == items.lastIndex) {
                    Spacer(
                        modifier = Modifier
                            .height(16.dp)
                            .fillMaxWidth()
                            .background(
                                color = Color.White,
                                shape = RoundedCornerShape(
                                    topStart = 0.dp,
                                    topEnd = 0.dp,
                                    bottomEnd = 16.dp,
                                    bottomStart = 16.dp
                                )
                            ),
                    )
                }
            }
        }
        // Runs once per group, after that group's entries, and leaves a 24dp gap between cards.
        lazyListScope.item(
            content = AccountComposables.secondSpacer24Composable
        )
    }
    lazyListScope.item(
        content = AccountComposables.thirdSpacer24Composable
    )
    // The version string comes from a string resource that takes uiState.version as its format
    // argument. It is centered and drawn in the secondary color.
    lazyListScope.item {
        AppText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            text = stringResource(AppStrings.sectionTitle, uiState.version),
            fontSize = 16.sp,
            color = ColorPalette.secondary(),
            fontFamily = AppTheme.appFontFamily,
            textAlign = TextAlign.Center,
            lineHeight = 28.sp
        )
    }
    lazyListScope.item(
        content = AccountComposables.spacer16Composable
    )
}

@Composable
private fun ItemBannerContent(item: AccountItem) {
    // The white Box keeps the card's white behind the banner. The inner Row is inset by 16dp and
    // drawn as a rounded background-colored panel, so the banner looks like a tinted chip inside
    // the card.
    Box(
        modifier = Modifier
            .background(color = Color.White)
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .background(
                    color = ColorPalette.background(),
                    shape = RoundedCornerShape(8.dp)
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The banner uses an untinted Image, so the icon keeps its own colors, while regular
            // rows tint their icon with the primary color.
            Image(
                painter = painterResource(item.iconRes),
                contentDescription = null,
                modifier = Modifier.padding(
                    start = 8.dp
                )
            )
            Spacer(modifier = Modifier.width(16.dp))
            // The banner text is smaller and lighter than the row text and is limited to one line.
            // The 8dp vertical padding sets the banner's height.
            AutoSizeText(
                text = stringResource(item.textRes),
                color = ColorPalette.secondary(),
                fontSize = 14.sp,
                fontFamily = AppTheme.appFontFamily,
                fontWeight = FontWeight.Normal,
                maxLines = 1,
                modifier = Modifier.padding(
                    top = 8.dp, bottom = 8.dp
                )
            )
        }
    }
}

@Composable
private fun ItemRowContent(
    item: AccountItem,
    onItemClicked: (AccountItem) -> Unit
) {
    // The modifier order matters here. The background is applied before clickable, so the ripple
    // draws over the white. Padding is applied after clickable, so the tap area also covers the
    // 16dp and 8dp padding around the content.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = Color.White)
            .clickable {
                onItemClicked(item)
            }
            .padding(
                start = 16.dp,
                top = 8.dp,
                end = 16.dp,
                bottom = 8.dp
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon has a fixed 24dp size whatever the resource size is, and it has no content
        // description.
        Icon(
            painter = painterResource(id = item.iconRes),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = ColorPalette.primary()
        )
        // Keeps a fixed 24dp gap between the icon and the label.
        Spacer(modifier = Modifier.width(24.dp))
        AutoSizeText(
            text = stringResource(item.textRes),
            color = ColorPalette.primary(),
            fontSize = 18.sp,
            fontFamily = AppTheme.appFontFamily,
            fontWeight = FontWeight.SemiBold,
            maxLines = 1
        )
        // The 8dp spacer sits inside the condition, so rows without a badge have no trailing gap
        // after the label.
        if (item.hasNewBadge) {
            Spacer(modifier = Modifier.width(8.dp))
            // The badge has a fixed height of 23dp with 4dp of vertical padding on each side,
            // which leaves 15dp for the text. This matches the 15sp line height at the default
            // font scale.
            AppText(
                modifier = Modifier
                    .height(23.dp)
                    .background(
                        color = ColorPalette.badge(),
                        shape = RoundedCornerShape(16.dp)
                    )
                    .padding(
                        horizontal = 8.dp,
                        vertical = 4.dp
                    ),
                text = stringResource(AppStrings.newBadge),
                fontSize = 14.sp,
                color = Color.White,
                lineHeight = 15.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = AppTheme.appFontFamily
            )
        }
    }
}
