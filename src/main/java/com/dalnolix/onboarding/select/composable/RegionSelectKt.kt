/*
 * Draws the region-selection screen from a view-model UiState and sends every user action out
 * through the supplied callbacks, keeping no region data of its own. The top bar holds a locally
 * remembered search toggle and forwards each query to onRegionFilterTyped. The body switches on
 * regionsUiState between a loading illustration, an empty-state illustration and a lazy list of
 * regions. The uiEnabled flag drives both the back button and each row's clickable flag. A
 * ScreenState.Message snackbar state is shown through the scaffold, and its dismissal triggers
 * onRetryLoadingRegions, so an error message also acts as a retry path.
 */
package com.dalnolix.onboarding.select.composable

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarResult
import androidx.compose.material.Surface
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.dalnolix.AppStrings
import com.dalnolix.DrawableResources
import com.dalnolix.app.ScreenState
import com.dalnolix.app.composables.Illustrations
import com.dalnolix.app.composables.ImageTitleBlock
import com.dalnolix.app.resolveMessage
import com.dalnolix.flash.survey.ApplySurveyTheme
import com.dalnolix.onboarding.auth.passwordless.register.input.SnackbarContent
import com.dalnolix.onboarding.select.RegionOnList
import com.dalnolix.onboarding.select.RegionSelectViewModel.UiState as SelectUiState
import com.dalnolix.onboarding.select.RegionSelectViewModel.UiState.RegionsUiState

@Composable
internal fun SelectScreen(
    uiState: SelectUiState,
    onBackPressed: () -> Unit,
    onRegionFilterTyped: (String) -> Unit,
    onRegionSelected: (String, String) -> Unit,
    onRetryLoadingRegions: () -> Unit,
) {
    // This call sits in composition rather than in an effect, so the status bar is set to white
    // again on every recomposition of this screen.
    rememberSystemUiController().setStatusBarColor(
        Color.White
    )
    // The scaffold state is created outside the theme and Surface; the effect below shows messages
    // through this same host state.
    val scaffoldState = rememberScaffoldState()

    ApplySurveyTheme {
        Surface {
            // Any snackBarUiState that is not ScreenState.Message, including null, shows no
            // snackbar and launches no effect.
            val snackBarState = uiState.snackBarUiState as? ScreenState.Message

            // The search-open flag is remembered inside the topBar slot, so it is local to the bar
            // and lost when the screen leaves composition; only the query text reaches the caller.
            Scaffold(
                scaffoldState = scaffoldState,
                topBar = {
                    var searchDisplayed by remember { mutableStateOf(false) }
                    SearchAppBar(
                        searchDisplayed = searchDisplayed,
                        showBack = uiState.uiEnabled,
                        searchDisplayedChange = { searchDisplayed = it },
                        onBackPressed = onBackPressed,
                        onQueryChanged = onRegionFilterTyped
                    )
                },
                snackbarHost = { snackbarHostState ->
                    if (snackBarState != null) {
                        // The host slot draws nothing when the state is not a message, even if a
                        // snackbar is still queued on the host state.
                        SnackbarContent(snackBarState, snackbarHostState)
                    }
                }
            ) { scaffoldPaddingValues ->
                if (snackBarState != null) {
                    // The text is captured when the effect starts; the effect is keyed on it, so a
                    // changed message relaunches it while this branch stays composed.
                    val snackbarText = snackBarState.message.resolveMessage()
                    // Shown once per composition of the message; dismissal is reported back.
                    LaunchedEffect(snackbarText) {
                        // showSnackbar suspends until the snackbar goes away; if the effect is
                        // cancelled first, because the message changed or the branch left
                        // composition, no result arrives and no retry is made.
                        val snackbarResult = scaffoldState.snackbarHostState.showSnackbar(snackbarText)

                        // Only a Dismissed result retries; an ActionPerformed result ends the
                        // effect without calling back.
                        if (snackbarResult == SnackbarResult.Dismissed) {
                            onRetryLoadingRegions()
                        }
                    }
                }

                val directionLTR = LocalLayoutDirection.current
                // Start and end are resolved against the ambient layout direction, and 16 dp is
                // added above the scaffold's top inset, so a top inset of 8 dp becomes 24 dp.
                val newPadding = PaddingValues(
                    start = scaffoldPaddingValues.calculateStartPadding(directionLTR),
                    top = scaffoldPaddingValues.calculateTopPadding() + 16.dp,
                    end = scaffoldPaddingValues.calculateEndPadding(directionLTR),
                    bottom = scaffoldPaddingValues.calculateBottomPadding()
                )
                when (val content = uiState.regionsUiState) {
                        RegionsUiState.LoadingRegions -> ImageTitleBlock(
                            stringResource(AppStrings.loadingRegionsTitle),
                            subtitle = null,
                            image = Illustrations.Illustration(DrawableResources.regionsImage),
                            modifier = Modifier.fillMaxSize()
                        )
                        // The empty state applies newPadding as a modifier, so its illustration
                        // sits below the bar area.
                        RegionsUiState.NoRegions -> ImageTitleBlock(
                            title = stringResource(AppStrings.noRegionsTitle),
                            subtitle = stringResource(AppStrings.noRegionsMessage),
                            image = Illustrations.Illustration(DrawableResources.regionsImage),
                            modifier = Modifier.padding(newPadding).fillMaxSize()
                        )

                        is RegionsUiState.Success -> {
                            // The padding is passed as contentPadding instead of a modifier, so
                            // the list keeps its full size.
                            LazyColumn(
                                modifier = Modifier.testTag("LazyColumn_Tag"),
                                contentPadding = newPadding
                            ) {
                                // Rows are addressed by position with no key, so item identity
                                // follows the index; clickable comes from uiEnabled, the same flag
                                // that sets showBack.
                                items(content.regions.size) { i ->
                                    RegionItem(
                                        region = content.regions[i],
                                        clickable = uiState.uiEnabled,
                                        onRegionPressed = onRegionSelected
                                    )
                                }
                            }
                        }
                    }
            }
        }
    }
}
