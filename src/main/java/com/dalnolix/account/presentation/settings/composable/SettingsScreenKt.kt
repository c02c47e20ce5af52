/*
 * Renders the account settings screen as a stateless composable: the caller supplies a
 * SettingsUiState and callbacks, and user actions go back out through those callbacks instead of
 * changing data here. The only local state is a flag that opens a confirmation dialog when a
 * notification switch is toggled for an item that is off at the system level; confirming it calls
 * goToSystemSettings. A snackbar message carried in the state is shown through the Scaffold's host
 * while in the Success branch, and a dismissal is reported through onSnackbarDismissed. Within
 * Success, the privacy-level list and the notification switches appear only when their sub-state
 * is the Present variant, and they are followed by a manage row that is shown in every Success
 * state.
 */
package com.dalnolix.account.presentation.settings.composable

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Switch
import androidx.compose.material.SnackbarResult
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.dalnolix.account.presentation.settings.SettingsItems
import com.dalnolix.account.presentation.settings.SettingsUiState
import com.dalnolix.app.appFontFamily
import com.dalnolix.app.composables.AppText
import com.dalnolix.app.composables.ImageTitleBlock
import com.dalnolix.app.composables.Illustrations
import com.dalnolix.app.presentation.ColorPalette
import com.dalnolix.app.resolveMessage
import com.dalnolix.AppStrings
import com.dalnolix.DrawableResources
import com.dalnolix.flash.composables.CenteredProgress
import com.dalnolix.flash.survey.ApplySurveyTheme
import com.dalnolix.onboarding.auth.passwordless.register.input.SnackbarContent

/**
 * Modal prompt with a message and two right-aligned text actions. It keeps no state of its own:
 * whether it is on screen is decided by the caller, which must clear its flag in onDismissRequest
 * or the dialog stays open.
 */
@Composable
private fun ConfirmDialog(
    onDismissRequest: () -> Unit,
    onConfirm: () -> Unit
) {
    // onDismissRequest is passed straight to Dialog, so a back press or a tap outside the dialog
    // closes it the same way the cancel action does.
    Dialog(onDismissRequest = onDismissRequest) {
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            shape = MaterialTheme.shapes.medium,
            color = MaterialTheme.colorScheme.background
        ) {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                AppText(
                    text = stringResource(id = AppStrings.dialogMessage),
                    fontFamily = appFontFamily,
                    lineHeight = 24.sp,
                    fontSize = 16.sp
                )
                Spacer(modifier = Modifier.height(16.dp))
                // The confirm action calls onConfirm first and then onDismissRequest in the same
                // click, so the caller's flag is cleared after the confirm work starts and the
                // dialog closes without a second tap.
                AppText(
                    text = stringResource(id = AppStrings.confirmLabel).uppercase(),
                    modifier = Modifier
                        .clickable {
                            onConfirm()
                            onDismissRequest()
                        }
                        .align(Alignment.End),
                    color = ColorPalette.accentColor(),
                    fontFamily = appFontFamily
                )
                Spacer(modifier = Modifier.height(16.dp))
                // Cancel only dismisses and never calls onConfirm.
                AppText(
                    text = stringResource(id = AppStrings.cancelLabel).uppercase(),
                    modifier = Modifier
                        .clickable    { onDismissRequest() }
                        .align(Alignment.End),
                    color = ColorPalette.accentColor(),
                    fontFamily = appFontFamily
                )
            }
        }
    }
}

/**
 * Draws the settings screen from uiState and forwards each interaction to a callback: back
 * navigation, a privacy-level choice by its String value, a notification toggle as an id and new
 * checked value, the manage row, the system-settings route and the snackbar dismissal.
 */
@Composable
fun AccountSettingsScreen(
    uiState: SettingsUiState,
    onBackButtonClick: () -> Unit,
    onPrivacyLevelClick: (String) -> Unit,
    onNotificationClick: (String, Boolean) -> Unit,
    onManageClicked: () -> Unit,
    goToSystemSettings: () -> Unit,
    onSnackbarDismissed: () -> Unit
) {
    val systemUiController = rememberSystemUiController()
    // This call sits directly in the composable body, so it runs again on every recomposition of
    // this function and not only once.
    systemUiController.setSystemBarsColor(color = Color.White)
    // Local flag for the system-settings dialog; remember keeps it across recompositions but it is
    // not saved across configuration changes, so an open dialog is closed after, for example, a
    // rotation.
    val displayAlertDialog = remember { mutableStateOf(false) }
    if (displayAlertDialog.value) {
        // The dialog is composed before and outside ApplySurveyTheme, so it picks up whatever
        // MaterialTheme surrounds this screen rather than the survey theme.
        ConfirmDialog(onDismissRequest = { displayAlertDialog.value = false },
            onConfirm = { goToSystemSettings() })
    }
    ApplySurveyTheme {
        Surface {
            // Read once here so the snackbar host and the Success branch below see the same
            // message value within one composition.
            val message = uiState.snackBarState
            val scaffoldState = rememberScaffoldState()
            // scaffoldState is remembered, so its SnackbarHostState survives recomposition, and
            // the LaunchedEffect below shows messages through that same host.
            Scaffold(
                scaffoldState = scaffoldState,
                topBar = {
                    TopAppBar(
                        title = {
                            AppText(text = stringResource(id = AppStrings.settingsTitle))
                        },
                        navigationIcon = {
                            IconButton(onClick = { onBackButtonClick() })
                            {
                                Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                            }
                        },
                        backgroundColor = Color.White,
                        elevation = 0.dp,
                    )
                },
                snackbarHost = {
                    if (message != null) {
                        // SnackbarContent gets the message and the SnackbarHostState that Scaffold
                        // passes as it; when message is null no host content is composed at all.
                        SnackbarContent(
                            message,
                            it
                        )
                    }
                },
                content = {
                when (uiState) {
                    // The Loading state shows the empty-state illustration with its title and
                    // subtitle, filling the content area inside the Scaffold's padding.
                    SettingsUiState.Loading -> {
                            ImageTitleBlock(title = stringResource(id = AppStrings.emptyTitle),
                                subtitle = stringResource(
                                    id = AppStrings.emptySubtitle
                                ),
                                image = Illustrations.Illustration(DrawableResources.emptyStateAction), modifier = Modifier
                                    .padding(it)
                                    .fillMaxSize()
                            )
                    }

                    // The Idle state shows a centered progress indicator.
                    SettingsUiState.Idle -> {
                        CenteredProgress(Modifier.padding(it))
                    }

                    is SettingsUiState.Success -> {
                        if (message != null) {
                            // The message is resolved to a displayable String before the effect,
                            // and that String is the effect's key, so two messages resolving to
                            // the same text do not restart it.
                            val stringResource = message.message.resolveMessage()
                            // Keyed on the message, so this runs once each time this branch
                            // enters composition with a message, and again when a different
                            // message replaces the shown one. If message turns null or the state
                            // leaves Success, the effect is cancelled and onSnackbarDismissed is
                            // not called.
                            LaunchedEffect(stringResource) {
                                // showSnackbar suspends until the snackbar leaves the screen. A
                                // Dismissed result, from a timeout or a swipe, notifies the
                                // caller, while ActionPerformed falls into the empty else branch
                                // and is not reported.
                                when (scaffoldState.snackbarHostState.showSnackbar(
                                    stringResource
                                )) {
                                    SnackbarResult.Dismissed -> {
                                        onSnackbarDismissed()
                                    }
                                    else -> {}
                                }
                            }
                        }

                        // One vertically scrolling column holds all Success sections; the
                        // Scaffold's padding is applied first so the content starts below the top
                        // bar.
                        Column(
                            modifier = Modifier
                                .padding(it)
                                .fillMaxWidth()
                                .verticalScroll(rememberScrollState()),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {

                            // A safe cast: any privacy-level sub-state other than
                            // PrivacyLevelPresent yields null, and the whole section, including
                            // its top spacer, is skipped.
                            val privacyLevel =
                                uiState.privacyLevelUiState as? SettingsUiState.Success.PrivacyLevelUiState.PrivacyLevelPresent
                            privacyLevel?.let {
                                Spacer(modifier = Modifier.height(24.dp))
                                // While the privacy level is loading, the items are passed
                                // disabled (!it.isLoading), so no selection can be sent during an
                                // update; a tap forwards the chosen String unchanged.
                                SettingsItems(
                                    it.items,
                                    !it.isLoading,
                                    Modifier.padding(horizontal = 24.dp)
                                ) { privacyLevel -> onPrivacyLevelClick(privacyLevel) }
                            }

                            Spacer(modifier = Modifier.height(32.dp))
                            // The same pattern as above: the header and switches appear only for
                            // NotificationsPresent. The 32dp spacer before it is outside the let,
                            // so it is drawn even when this section is absent.
                            val notifications =
                                uiState.notificationUiState as? SettingsUiState.Success.NotificationsUiState.NotificationsPresent
                            notifications?.let {
                                // Header
                                AppText(
                                    stringResource(AppStrings.sectionHeader),
                                    Modifier.padding(horizontal = 24.dp),
                                    ColorPalette.primaryText(), 18.sp,
                                    fontWeight = FontWeight.Bold,
                                    fontFamily = appFontFamily,
                                    lineHeight = 26.sp
                                )
                                Spacer(modifier = Modifier.height(16.dp))
                                // Each item takes a fixed 48dp column: a 47dp row plus a Divider,
                                // whose default thickness in Material is 1dp, giving 47 + 1 = 48dp
                                // per item, so three items take 144dp.
                                it.items.forEach { item ->
                                    Column(
                                        modifier = Modifier
                                            .height(48.dp)
                                            .fillMaxWidth(),
                                        verticalArrangement = Arrangement.Top,
                                        horizontalAlignment = Alignment.Start
                                    ) {
                                        // SpaceBetween pushes the title to the start and the
                                        // switch to the end of the 24dp-padded row; the 16dp
                                        // spacer keeps a gap when a long title fills the width.
                                        Row(
                                            Modifier
                                                .fillMaxWidth()
                                                .height(47.dp)
                                                .padding(horizontal = 24.dp),
                                            horizontalArrangement = Arrangement.SpaceBetween,
                                            verticalAlignment = Alignment.CenterVertically
                                        ) {
                                            // The title text comes from the item's string resource
                                            // id, so items carry resource ids rather than display
                                            // text.
                                            AppText(
                                                text = stringResource(id = item.titleResId),
                                                color = ColorPalette.primaryText(),
                                                fontSize = 14.sp,
                                                fontFamily = appFontFamily,
                                                lineHeight = 21.sp
                                            )
                                            Spacer(modifier = Modifier.width(16.dp))
                                            // The switch is driven only by item.checked, so when
                                            // the system has notifications off the toggle does not
                                            // move; the dialog offers a route to system settings
                                            // instead of calling onNotificationClick.
                                            Switch(checked = item.checked, onCheckedChange = {
                                                if (item.enabledInSystem) { // check if enabled
                                                    onNotificationClick(item.id, it)
                                                } else { // not enabled
                                                    displayAlertDialog.value = true // show dialog
                                                }
                                            }, enabled = !item.isLoading)
                                        }
                                        // The divider is indented 24dp at the start only, so it
                                        // lines up with the row text and runs to the right edge.
                                        Divider(
                                            modifier = Modifier.padding(start = 24.dp),
                                            color = ColorPalette.dividerColor()
                                        )
                                    }
                                }
                            }

                            // The whole manage block, title and body together, is one click target
                            // that calls onManageClicked. It sits outside both optional sections,
                            // so it is present in every Success state.
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 24.dp)
                                    .clickable { onManageClicked() },
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                // Bold heading of the manage block, using the same 28dp line
                                // height as the body text beneath it.
                                AppText(
                                    text = stringResource(id = AppStrings.privacyTitle),
                                    fontWeight = FontWeight.Bold,
                                    color = ColorPalette.primaryText(),
                                    fontSize = 14.sp,
                                    fontFamily = appFontFamily,
                                    lineHeight = 28.sp
                                )
                                // Body text of the manage block, drawn without its own click
                                // handling so taps fall through to the enclosing column.
                                AppText(
                                    text = stringResource(AppStrings.privacyBody),
                                    color = ColorPalette.primaryText(),
                                    fontSize = 14.sp,
                                    fontFamily = appFontFamily,
                                    lineHeight = 28.sp
                                )
                            }
                        }
                    }
                }

            })
        }
    }
}
