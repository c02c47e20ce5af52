/*
 * Bundles an Int icon value with a Color into one comparable value.
 */
package com.dalnolix.flash.composables

import androidx.compose.ui.graphics.Color

data class Indicator(val icon: Int, val color: Color)
