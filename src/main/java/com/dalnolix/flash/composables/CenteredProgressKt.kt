/*
 * Shows a circular progress spinner centered in a box that fills all available space, with the
 * caller's modifier added on top.
 */
package com.dalnolix.flash.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun CenteredProgress(modifier: Modifier) {

    // The fill-max-size step comes first, so the caller's modifier is chained after it and can
    // further constrain or decorate the full-size box.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .then(modifier),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator()
    }
}
