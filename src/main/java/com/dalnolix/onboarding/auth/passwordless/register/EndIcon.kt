package com.dalnolix.onboarding.auth.passwordless.register

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The mid grey of the learn-more screen's close icon. */
val Grey93 = Color(0xFF939393)

/** The close icon at the end of a screen's top row, in the given colour. */
@Composable
fun EndIcon(color: Color) = Icon(Icons.Default.Close, contentDescription = null, tint = color)
