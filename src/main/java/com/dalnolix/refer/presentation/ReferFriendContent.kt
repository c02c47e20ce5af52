/*
 * Draws the refer screen from one state value. A top bar with a back button is always shown. Below
 * it, a centred column shows a spinner while loading, a generic error on failure, or, on success,
 * the reward text, the link and the share and copy buttons. Both buttons hand the link string to
 * their callbacks, so the caller needs no access to the state.
 */
package com.dalnolix.refer.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalnolix.AppStrings
import com.dalnolix.app.AppTheme

/** The refer-a-friend screen: the user's link, what a referral earns, share and copy buttons. */
@Composable
fun ReferFriendContent(
    state: ReferFriendViewModel.ReferFriendResult,
    onBackClicked: () -> Unit,
    onShareClicked: (String) -> Unit,
    onCopyClicked: (String) -> Unit,
) {
    // The outer column stacks the bar above the content and fills the screen.
    Column(modifier = Modifier.fillMaxSize()) {
        // The bar sits outside the state switch, so back works during loading and after a failure
        // too.
        TopAppBar(
            title = { Text(stringResource(AppStrings.referFriendTitle), fontFamily = AppTheme.appFontFamily) },
            navigationIcon = {
                IconButton(onClick = onBackClicked) { Icon(Icons.Filled.ArrowBack, contentDescription = null) }
            },
        )
        // spacedBy with CenterVertically keeps 16dp gaps and centres the whole group vertically
        // inside the 24dp padding.
        Column(
            modifier = Modifier.fillMaxSize().padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Exactly one branch is drawn per state; a new state value swaps the content in place.
            when (state) {
                is ReferFriendViewModel.ReferFriendResult.Loading -> CircularProgressIndicator()
                is ReferFriendViewModel.ReferFriendResult.Failure ->
                    Text(stringResource(AppStrings.generic_error), textAlign = TextAlign.Center)
                is ReferFriendViewModel.ReferFriendResult.Success -> {
                    // Only the Success state carries referral data, so it is read here and nowhere
                    // else.
                    val referral = state.data
                    // The resource gets points first and surveysCount second, so its placeholders
                    // must expect them in that order.
                    Text(
                        text = stringResource(AppStrings.referFriendDescription, referral.points, referral.surveysCount),
                        fontFamily = AppTheme.appFontFamily,
                        fontSize = 18.sp,
                        textAlign = TextAlign.Center,
                    )
                    // The raw link is shown bold so the user can read what share and copy will
                    // send.
                    Text(text = referral.link, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
                    // The lambda captures this state's link; a later state with a new link builds
                    // a new lambda.
                    Button(onClick = { onShareClicked(referral.link) }, modifier = Modifier.fillMaxWidth()) {
                        Text(stringResource(AppStrings.referFriendShare))
                    }
                    // An outlined button marks copy as the secondary action next to share.
                    OutlinedButton(onClick = { onCopyClicked(referral.link) }, modifier = Modifier.fillMaxWidth()) {
                        Text(stringResource(AppStrings.referFriendCopy))
                    }
                }
            }
        }
    }
}
