/*
 * Sealed set of dot kinds, each holding a drawing offset; PageIndicatorState picks one per page
 * from the current page and the visible range.
 */
package com.dalnolix.app.composables.pageindicator

import androidx.compose.ui.geometry.Offset

sealed class DotState {

    internal abstract val offset: Offset

    data class Selected(override val offset: Offset): DotState()

    data class UnselectedRegular(override val offset: Offset): DotState()

    data class UnselectedEndRangeNotLast(override val offset: Offset): DotState()

    data class Hidden(override val offset: Offset): DotState()
}
