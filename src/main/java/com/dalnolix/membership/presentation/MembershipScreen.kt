/*
 * Lays out the membership screen from a MembershipState. A top app bar's navigation icon calls
 * onBack, above a lazily composed list of option rows. Each row shows its title resource and
 * reports a tap through onOption with the whole option, leaving the caller to map it to a screen.
 */
package com.dalnolix.membership.presentation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dalnolix.AppStrings
import com.dalnolix.app.AppTheme

/** The membership screen: a top bar with back, then one row per option. */
@Composable
fun MembershipScreen(
    state: MembershipState,
    onBack: () -> Unit,
    onOption: (MembershipState.Item.Option) -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        // The title uses the app font family. The back icon's content description is read from
        // resources, so screen readers can announce it.
        TopAppBar(
            title = { Text(stringResource(AppStrings.membershipTitle), fontFamily = AppTheme.appFontFamily) },
            navigationIcon = {
                IconButton(onClick = onBack) { Icon(Icons.Filled.ArrowBack, contentDescription = stringResource(AppStrings.back)) }
            },
        )
        LazyColumn {
            // No item key is given, so the lazy list tracks rows by their position in state.items.
            items(state.items) { item ->
                when (item) {
                    is MembershipState.Item.Option -> {
                        // The whole full-width row is clickable. Padding comes after clickable, so
                        // the 16 dp margin is part of the tap area.
                        Text(
                            text = stringResource(item.title),
                            fontFamily = AppTheme.appFontFamily,
                            modifier = Modifier.fillMaxWidth().clickable { onOption(item) }.padding(16.dp),
                        )
                        // A divider follows every option, the last one included.
                        Divider()
                    }
                }
            }
        }
    }
}
