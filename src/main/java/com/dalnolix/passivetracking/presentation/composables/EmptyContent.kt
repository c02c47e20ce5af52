/*
 * Has an empty body, so calling it emits no UI and reads no state.
 */
package com.dalnolix.passivetracking.presentation.composables

import androidx.compose.runtime.Composable

@Composable
fun EmptyContent() {

}
