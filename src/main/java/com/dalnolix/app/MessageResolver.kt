/*
 * Resolves a ButtonLabel to text during composition: resource labels are looked up and text labels
 * pass through unchanged.
 */
package com.dalnolix.app

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

@Composable
fun ButtonLabel.resolveMessage(): String = when (this) {
    is ButtonLabel.ErrorMessageResource -> stringResource(resId)
    is ButtonLabel.ErrorMessageText -> text
}
