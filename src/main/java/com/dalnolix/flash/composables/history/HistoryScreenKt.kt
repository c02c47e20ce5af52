/*
 * Builds the full history screen. It sets a white status bar, then wraps everything in the survey
 * theme, a Surface and a Scaffold whose centered top bar has a back button that calls
 * onBackButtonClicked. HistoryContent sits in a white column below the bar. The state and the
 * load-more and select-rewards callbacks are passed on unchanged, and only the column's scrolling
 * depends on whether the history state is Success.
 */
package com.dalnolix.flash.composables.history

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material.Scaffold
import androidx.compose.material.IconButton
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.dalnolix.account.presentation.history.HistoryScreenUiState
import com.dalnolix.account.presentation.history.HistoryScreenUiState.HistoryUiState
import com.dalnolix.flash.survey.ApplySurveyTheme

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
internal fun HistoryScreen(
    historyUiState: HistoryScreenUiState,
    onBackButtonClicked: () -> Unit,
    onLoadMoreClicked: () -> Unit,
    onSelectRewardsClicked: () -> Unit,
) {
    val systemUiController = rememberSystemUiController()
    // This runs in the composable body rather than in an effect, so the status bar is set to white
    // again on every recomposition of this screen.
    systemUiController.setStatusBarColor(Color.White)

    ApplySurveyTheme {
        Surface {
            Scaffold(
                modifier = Modifier.fillMaxSize(),
                topBar = {
                    CenterAlignedTopAppBar(
                        title = HistoryComposables.historyTitle,
                        navigationIcon = {
                            IconButton(
                                onClick = onBackButtonClicked,
                                content = HistoryComposables.historyIcon
                            )
                        },
                        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                            containerColor = Color.White
                        )
                    )
                },
            ) { paddingValues ->
                Column(
                    modifier = Modifier
                        .background(Color.White)
                        .fillMaxSize()
                        .then(
                            (if (historyUiState.historyUiState !is HistoryUiState.Success) {
                                // Non-Success states get an outer vertical scroll, so the banner
                                // plus the illustration or skeleton can grow taller than the
                                // screen; the Success branch leaves scrolling to HistoryList.
                                // Because rememberScrollState is called inside this branch, the
                                // scroll position is dropped when the state becomes Success and
                                // starts again at zero when it leaves Success.
                                Modifier.verticalScroll(rememberScrollState())
                            } else {
                                // The Scaffold padding is chained after the scroll choice in both
                                // branches. When the column scrolls, the top-bar inset is
                                // therefore part of the scrolled content and moves with it.
                                Modifier
                            }).padding(paddingValues)
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // HistoryContent emits its children straight into this Column, so the banner
                    // and the state block stack from the top, aligned to the start edge.
                    HistoryContent(
                        historyUiState,
                        onLoadMoreClicked = { onLoadMoreClicked() },
                        onSelectRewardsClicked = { onSelectRewardsClicked() }
                    )
                }
            }
        }
    }
}
