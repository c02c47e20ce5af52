/*
 * Runs the rewards flow as a Compose navigation graph of two routes, a list and a reward detail,
 * inside one Scaffold whose top bar both screens share. Each destination writes into two
 * remembered states during composition: the title text and the optional action-slot content. The
 * top bar reads both states, so whichever destination composed last decides what the bar shows.
 * The back arrow closes the flow from the list route and otherwise navigates up. On the detail
 * screen, navigation events go to the caller's navigate callback and are then cleared in the view
 * model, while dialog and page callbacks go back into that view model.
 */
package com.dalnolix.reward.presentation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.IconButton
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavDirections
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.google.accompanist.systemuicontroller.SystemUiController
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.dalnolix.DrawableResources
import com.dalnolix.app.AppTheme
import com.dalnolix.app.composables.AppText
import com.dalnolix.app.composables.ImageTitleBlock
import com.dalnolix.app.composables.Illustrations
import com.dalnolix.app.presentation.ColorPalette
import com.dalnolix.AppStrings
import com.dalnolix.flash.survey.ApplySurveyTheme
import com.dalnolix.reward.presentation.details.PageContent
import com.dalnolix.reward.presentation.details.RewardDetailsState
import com.dalnolix.reward.presentation.details.RewardDetailsViewModel
import com.dalnolix.reward.presentation.details.showDialog
import com.dalnolix.reward.presentation.list.RewardList
import com.dalnolix.reward.presentation.list.RewardListState
import com.dalnolix.reward.presentation.list.RewardsListViewModel

/**
 * Four callbacks lead out of this graph: navigate takes directions from the detail view model,
 * finish closes the flow, onLotteryClick takes a string from the list, and onPointsClick fires
 * from the detail action row.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RewardsNav(
    navigate: (NavDirections) -> Unit,
    finish: () -> Unit,
    onLotteryClick: (String) -> Unit,
    onPointsClick: () -> Unit,
) {
    // The colour is set directly in the composable body, not in an effect, so the system bars are
    // set to white again on every recomposition of RewardsNav.
    val systemUiController: SystemUiController = rememberSystemUiController()
    systemUiController.setSystemBarsColor(Color.White)
    val navController = rememberNavController()
    // Starts empty. The list writes the rewards title and a detail success state writes an empty
    // string, but the detail error state writes nothing and so keeps whatever was written last.
    val title = remember { mutableStateOf("") }
    val appScaffoldState = rememberScaffoldState()
    // Nullable action-slot content for the top bar. The initial empty lambda renders nothing. Null
    // makes getActionContent()?.invoke skip the slot entirely.
    val actionAppBar: MutableState<(@Composable RowScope.() -> Unit)?> = remember {
        mutableStateOf<(@Composable RowScope.() -> Unit)?>({})
    }
    ApplySurveyTheme {
        Surface {
            Scaffold(
                scaffoldState = appScaffoldState,
                topBar = {
                    CenterAlignedTopAppBar(
                        title = {
                            AppText(
                                text = title.getTitle(),
                                color = ColorPalette.titleText(),
                                fontSize = 20.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = AppTheme.appFontFamily,
                                lineHeight = 28.sp)
                        },
                        navigationIcon = {
                            IconButton(onClick = { navController.popBackOrFinish(finish) }) {
                                // contentDescription is null, so accessibility services get no
                                // label for the back arrow.
                                Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                            }
                        },
                        actions = { actionAppBar.getActionContent()?.invoke(this) },
                        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(containerColor = Color.White),
                    )
                },
                content = { paddingValue ->

                    NavHost(navController, startDestination = "rewardsList") {
                        // The start destination. Its route string must match the literal that
                        // popBackOrFinish compares, or the back arrow would navigate up instead of
                        // finishing.
                        composable("rewardsList") {

                            // hiltViewModel scopes this view model to the list's back stack entry,
                            // so it survives while the list stays on the stack.
                            val rewardListViewModel: RewardsListViewModel = hiltViewModel()
                            val rewardList = rewardListViewModel.uiState.collectAsState()

                            title.value = stringResource(id = AppStrings.rewardsTitle)
                            // Clears any action row the detail screen set, so it does not linger
                            // on the list after going back.
                            actionAppBar.value = null
                            // The first lambda receives a string that navigateToReward turns into
                            // a detail route. The second passes its string straight to
                            // onLotteryClick.
                            RewardList(rewardList.selectListState(), paddingValue, {
                                navController.navigateToReward(it)
                            }, {
                                onLotteryClick(it)
                            })
                        }
                        // The trailing slash is part of the pattern, and navigateToReward builds
                        // the same shape: item "42" gives "reward/42/", and rewardId is read as a
                        // string.
                        composable("reward/{rewardId}/", arguments = listOf(
                            navArgument(
                                "rewardId"
                            ) { rewardIdArgument() })) {

                            val viewModel: RewardDetailsViewModel = hiltViewModel()

                            // Both flows are collected as Compose state, so a new event or UI
                            // state recomposes this destination.
                            val navigationEvents = viewModel.navigationEvents.collectAsState()
                            val rewardDetailState = viewModel.uiState.collectAsState()

                            // Forward a pending navigation event and clear it in the view model
                            navigationEvents.selectDirections()?.let {
                                // The event is handed out and then reset. Without resetNavigation,
                                // every later recomposition that still saw the same non-null
                                // directions would call navigate again.
                                navigate(it)
                                viewModel.resetNavigation()
                            }

                            // Works from one snapshot of the state. Any state other than error or
                            // success renders no body and leaves the title and action slot as they
                            // were last set.
                            when (val currentState = rewardDetailState.selectDetailsValue()) {
                                is RewardDetailsState.ErrorState -> {
                                    // On error, a full-size illustration block shows the idle text
                                    // and button strings.
                                    ImageTitleBlock(
                                        title = stringResource(id = AppStrings.rewardDetailsIdleText),
                                        subtitle = stringResource(AppStrings.rewardDetailsIdleButton),
                                        image = Illustrations.Illustration(DrawableResources.rewardDetailsIdle),
                                        modifier = Modifier.fillMaxSize()
                                    )
                                }

                                is RewardDetailsState.SuccessState -> {
                                    // Reassigned on every composition of the success state. The
                                    // lambda captures this currentState, so the row shows the
                                    // reward title from the snapshot it was built with.
                                    actionAppBar.value = {
                                        Row(
                                            verticalAlignment = Alignment.CenterVertically,
                                            horizontalArrangement = Arrangement.Start,
                                            modifier = Modifier
                                                .clickable {onPointsClick() }
                                                .padding(end = 8.dp)
                                        ) {
                                            Icon(
                                                painter = painterResource(id = DrawableResources.pointsIcon),
                                                contentDescription = null,
                                                modifier = Modifier.size(16.dp),
                                                tint = Color.Black
                                            )
                                            Spacer(modifier = Modifier.width(8.dp))
                                            // Checks the state again when the action row composes,
                                            // so the title text appears only while the details
                                            // state is still success. The text itself still comes
                                            // from the captured currentState.
                                            if (rewardDetailState.selectDetailsValue() is RewardDetailsState.SuccessState) {
                                                AppText(
                                                    text = currentState.reward.title, color = Color.Black,
                                                    style = TextStyle(
                                                        fontSize = 16.sp,
                                                        fontWeight = FontWeight.Bold,
                                                        fontFamily = AppTheme.appFontFamily,
                                                        lineHeight = 28.sp
                                                    )
                                                )
                                            }
                                            // A narrower gap, 2dp against the 8dp before the text,
                                            // between the title and the trailing arrow.
                                            Spacer(modifier = Modifier.width(2.dp))
                                            // The arrow drawable is rotated 180 degrees, so it
                                            // points the opposite way from how it is drawn.
                                            Icon(
                                                painter = painterResource(id = DrawableResources.arrowIcon),
                                                contentDescription = null,
                                                modifier = Modifier
                                                    .rotate(180f)
                                                    .size(16.dp),
                                                tint = Color.Black
                                            )
                                        }
                                    }
                                    // The dialog shows for as long as the state's flag stays true.
                                    // Its first callback calls startObserving and the second calls
                                    // resetLoading.
                                    if (currentState.showConfirmDialog) {
                                        showDialog(currentState.reward.title, currentState.reward.points,
                                            {
                                                viewModel.startObserving()
                                            }, {
                                                viewModel.resetLoading()
                                            })
                                    }

                                    // Empties the shared title, so in success the bar shows only
                                    // the back arrow and the action row.
                                    title.value = ""
                                    // PageContent gets the scaffold state, a callback that calls
                                    // clearState, and a callback that passes a selected value to
                                    // onTypeSelected.
                                    PageContent(
                                        currentState, appScaffoldState, {
                                            viewModel.clearState()
                                        }, {
                                            viewModel.onTypeSelected(it)
                                        })
                                }

                                else -> {

                                }
                            }
                        }
                    }
                }
            )
        }
    }
}

/**
 * Reading value inside the top bar's lambda subscribes that lambda to the title state, so a write
 * from a destination recomposes the bar.
 */
private fun MutableState<String>.getTitle(): String {
    return value
}

/**
 * Returns null when the list has cleared the slot, and the caller's ?.invoke then renders nothing.
 */
private fun MutableState<(@Composable RowScope.() -> Unit)?>.getActionContent(): (@Composable RowScope.() -> Unit)? {
    return value
}

// Leaves the flow from the list screen, otherwise goes back one screen
private fun NavHostController.popBackOrFinish(finish: () -> Unit) {
    // If there is no current destination, route is null and the call falls through to navigateUp.
    val route = currentDestination?.route
    if (route == "rewardsList") {
        finish()
    } else {
        navigateUp()
    }
}

/**
 * Fills the detail route pattern with the list item's string, for example "abc" becomes
 * "reward/abc/".
 */
private fun NavHostController.navigateToReward(item: String) {
    navigate("reward/$item/")
}

/**
 * Reading value during composition subscribes the caller to list state changes.
 */
private fun State<RewardListState>.selectListState(): RewardListState = value

private fun State<RewardDetailsState>.selectDetailsValue(): RewardDetailsState = value

/**
 * Null means there is no pending navigation, so the forwarding block is skipped.
 */
private fun State<NavDirections?>.selectDirections(): NavDirections? = value

/**
 * Declares rewardId as a string argument, matching the string that navigateToReward inserts.
 */
private fun NavArgumentBuilder.rewardIdArgument() {
    type = NavType.StringType
}
