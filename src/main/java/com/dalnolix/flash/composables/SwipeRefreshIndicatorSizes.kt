/*
 * Groups five Dp measurements in a data class, of which only size is readable outside it.
 */
package com.dalnolix.flash.composables

import androidx.compose.ui.unit.Dp

internal data class SwipeRefreshIndicatorSizes(
    val size: Dp,
    private val arcRadius: Dp,
    private val strokeWidth: Dp,
    private val arrowWidth: Dp,
    private val arrowHeight: Dp
)
