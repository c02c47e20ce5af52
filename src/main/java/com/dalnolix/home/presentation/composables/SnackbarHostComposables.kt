/*
 * Hosts snackbars at the top centre of the screen as rounded, raised cards. SnackbarHost supplies
 * the current message through SnackbarData. The background colour and icon are taken from the
 * passed NotificationUiState, not from the snackbar data, so the styling follows whatever state
 * the caller gives on each recomposition.
 */
package com.dalnolix.home.presentation.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalnolix.app.appFontFamily
import com.dalnolix.app.composables.AppText
import com.dalnolix.app.presentation.ColorPalette
import com.dalnolix.home.presentation.NotificationUiState

@Composable
fun showSnackbar(
    hostState: SnackbarHostState,
    notificationUiState: NotificationUiState,
) {
    // The Box fills the screen only so that TopCenter alignment can pin the snackbar to the top
    // edge.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopCenter
    ) {
        // The lambda runs for each snackbar that hostState shows. It shows nothing while no
        // snackbar is queued.
        SnackbarHost(hostState = hostState, snackbar =
        { data: SnackbarData ->
            Card(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .padding(8.dp),
                shape = RoundedCornerShape(16.dp),
                elevation = 6.dp
            ) {
                // Background colour depends on the kind of notification
                val bgColor = when (notificationUiState) {
                    is NotificationUiState.NotificationInfo -> ColorPalette.infoColor()
                    is NotificationUiState.NotificationSuccess -> ColorPalette.successColor()
                }
                // iconRes() must return a drawable resource id, because it is passed straight to
                // painterResource.
                val icon = notificationUiState.iconRes()
                // Background comes before padding, so the colour fills the whole card, including
                // the 16.dp inset, and the Card's rounded shape bounds it.
                Column(
                    modifier = Modifier
                        .background(bgColor)
                        .padding(16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The 16.dp spacer adds to the column's 16.dp top padding, giving 32.dp above
                    // the icon.
                    Spacer(Modifier.size(16.dp))
                    // The icon is tinted white whatever its own colours are, so it stays readable
                    // on both background colours.
                    Image(
                        painter = painterResource(icon),
                        contentDescription = null,
                        colorFilter = ColorFilter.tint(Color.Companion.White)
                    )
                    Spacer(Modifier.size(16.dp))
                    // The message text comes only from the snackbar data. It is white to match the
                    // icon and has 8.dp of extra space below it.
                    AppText(
                        text = data.message,
                        modifier = Modifier.padding(bottom = 8.dp),
                        color = Color.Companion.White,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Companion.Medium,
                        fontFamily = appFontFamily,
                        lineHeight = 20.sp
                    )
                }
            }
        })
    }
}
