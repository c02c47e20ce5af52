/*
 * Builds the home screen as a modal bottom sheet wrapped around a scaffold. The scaffold's top bar
 * shows user points, its body shows the home widgets under pull-to-refresh, and notifications
 * appear as snackbars. HomeScreenContent reports user actions through onInteraction and asks for
 * the rate-app prompt through onShowAppRatePromptRequest. resolveSheetValue picks the sheet's
 * starting position from the home state and the get-started event, and renderSwipeRefresh wraps
 * the widget list so that a pull requests a refresh. The whole tree is drawn inside
 * PromptToUpdate, which receives calculateProgress.
 */
package com.dalnolix.home.presentation.composables

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarResult
import androidx.compose.material.Surface
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.dalnolix.flash.survey.ApplySurveyTheme
import com.dalnolix.home.presentation.GetStartedUiEvent
import com.dalnolix.home.presentation.HomeInteraction
import com.dalnolix.home.presentation.HomeState
import com.dalnolix.home.presentation.NotificationUiState
import com.dalnolix.home.presentation.RateAppPromptManager
import com.dalnolix.home.presentation.SheetDismissInteraction
import com.dalnolix.home.presentation.composables.inappupdate.PromptToUpdate

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun HomeScreenContent(
	uiState: HomeState,
	bottomSheetUiState: GetStartedUiEvent,
	notificationsUiState: Set<NotificationUiState>,
	scrollTo: MutableState<String?>,
	onInteraction: (HomeInteraction) -> Unit,
	onShowAppRatePromptRequest: (RateAppPromptManager.RateAppPrompt) -> Unit,
	calculateProgress: (lsize: Long?, rsize: Long) -> Number
) {
	// Use white system bars
	rememberSystemUiController().setSystemBarsColor(color = Color.White)

	// Created outside the sheet so the snackbarHost slot and the LaunchedEffect below share one
	// snackbarHostState.
	val scaffoldState = rememberScaffoldState()

	ApplySurveyTheme {
		Surface(
			content = {
				PromptToUpdate(calculateProgress) {
					// open the sheet when the state is success and a get-started task is present
					val sheetValue = resolveSheetValue(uiState, bottomSheetUiState)

					// to control the state of the sheet
					val sheetState = rememberModalBottomSheetState(
						sheetValue,
						confirmValueChange = {
							if (it == ModalBottomSheetValue.Hidden) {
								// Returning true accepts every change; a move to Hidden, such as a
								// swipe down or a scrim tap, also reports the dismissal to the
								// caller.
								onInteraction(SheetDismissInteraction.INSTANCE)
							}
							true
						}
					)

					// rememberModalBottomSheetState keeps its first value, so a later change of
					// sheetValue does not by itself move the sheet.
					ModalBottomSheetLayout(
						sheetContent = {
							// Draw the get-started panel when a task is present
							(bottomSheetUiState as? GetStartedUiEvent.GetStartedTask)?.let {
								// When the event is Dismissed, the sheet has no content.
								HomeStateRouter.HomeStateContent(it)
							}
						},
						modifier = Modifier.fillMaxSize(),
						sheetState = sheetState,
						sheetShape = RoundedCornerShape(
							topStart = 16.dp,
							topEnd = 16.dp,
							bottomEnd = 0.dp,
							bottomStart = 0.dp
						),
						// the body of the sheet contains the scaffold
						content = {
							Scaffold(
								scaffoldState = scaffoldState,
								topBar = {
									UserPointsAppBar.showAppBar(
										userPointsState = uiState.userPointsState,
										onInteraction = { onInteraction(it) }
									)
								},
								snackbarHost = { snackbarHostState ->
									val notification = notificationsUiState.firstOrNull()
									notification?.let {
										// Only the first entry of the set is passed here; the same
										// entry is also queued on the scaffold's host in the
										// content block below.
										showSnackbar(snackbarHostState, it)
									}
								},
								content = { paddingValues ->
									val notification = notificationsUiState.firstOrNull()
									notification?.let {
										val notificationMessage = stringResource(it.message)
										// Keyed on the whole set, so any change to the set cancels
										// the running effect and shows the new first entry.
										// Example: with {A, B}, A is shown; once it is dismissed,
										// NotificationDismiss(A) is sent; if the set becomes {B},
										// the effect restarts and shows B.
										LaunchedEffect(notificationsUiState) {
											val snackbarResult = scaffoldState.snackbarHostState.showSnackbar(
												message = notificationMessage
											)

											// Both outcomes lead to the same dismissal, so the
											// notification is reported once its snackbar leaves
											// the screen, with or without an action.
											when (snackbarResult) {
												SnackbarResult.ActionPerformed, SnackbarResult.Dismissed -> {
													onInteraction(HomeInteraction.NotificationDismiss(it))
												}
											}
										}
									}

									var isAppRatePromptShown by rememberSaveable { mutableStateOf(false) }

									(uiState as? HomeState.Success)?.let { state ->
										renderSwipeRefresh(
											paddingValues = paddingValues,
											isRefreshing = state.isRefreshing,
											onInteraction = { onInteraction(HomeInteraction.ViewModelAction) },
											body = {
												ShowWidgets(
													widgets = state.homeScreenData.widgets,
													scrollTo = scrollTo,
													onWidgetInteraction = onInteraction
												)
											}
										)

										// Show the "Rate In App" prompt if needed.
										state.rateAppPrompt?.let {
											// The rememberSaveable flag survives recomposition and
											// configuration changes, so the callback fires at most
											// once per saved screen while rateAppPrompt stays
											// non-null.
											if (!isAppRatePromptShown) {
												isAppRatePromptShown = true
												onShowAppRatePromptRequest(it)
											}
										}
									}
								}
							)

						})
				}
			}
		)
	}
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun resolveSheetValue(uiState: HomeState, bottomSheetUiState: GetStartedUiEvent): ModalBottomSheetValue {
	// Any state other than Success hides the sheet. In Success, GetStartedTask expands the sheet
	// and Dismissed hides it.
	return if (uiState is HomeState.Success) {
		when (bottomSheetUiState) {
			is GetStartedUiEvent.GetStartedTask -> ModalBottomSheetValue.Expanded
			GetStartedUiEvent.Dismissed -> ModalBottomSheetValue.Hidden
		}
	} else ModalBottomSheetValue.Hidden
}

@Composable
private fun renderSwipeRefresh(
	paddingValues: PaddingValues,
	isRefreshing: Boolean, onInteraction: (HomeInteraction) -> Unit,
	body: @Composable () -> Unit
) {
	// A new state is built on each recomposition, so the indicator always follows the isRefreshing
	// passed in.
	val swipeRefreshState = SwipeRefreshState(isRefreshing = isRefreshing)

	// A pull sends ViewModelAction, and the caller's lambda forwards ViewModelAction whatever it
	// receives.
	SwipeRefresh(
		state = swipeRefreshState,
		onRefresh = { onInteraction(HomeInteraction.ViewModelAction) },
		modifier = Modifier.padding(paddingValues),
		indicator = { state, refreshTrigger ->
			SwipeRefreshIndicator(state = state, refreshTriggerDistance = refreshTrigger)
		},
		content = { body() })
}
