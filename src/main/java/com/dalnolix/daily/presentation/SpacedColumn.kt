package com.dalnolix.daily.presentation

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A column with flexible spacing that's "squashed" when the total children height exceeds `spacing`.
 */
@Composable
fun spacedColumn(spacing: Dp, column: @Composable ((Dp) -> Unit), ) {
    SubcomposeLayout { constraints -> measureColumn(column, spacing, this, constraints) }
}

/**
 * Measures the height of the column without spacing and passes what is left of `spacing`
 * after that height to a second copy of the column.
 *
 * It places this duplicated column with adjusted spacing at 0,0, and
 * constrained to parent's width and maximal height (specified in `constraints` param).
 * On the UI, this results in the visible column being at the top of the parent.
 */
private fun measureColumn(
    column: @Composable ((Dp) -> Unit),
    spacing: Dp,
    scope: SubcomposeMeasureScope,
    constraints: Constraints
): MeasureResult {
    val columnHeight = with(scope) {
        // Measured with unbounded constraints and zero spacing to get the content's own height.
        // Only the first emitted root is used.
        val measurable = subcompose("column") { column(0.dp) }[0]
        measurable.measure(Constraints()).height.toDp()
    }
    // E.g. spacing 200 dp and content 150 dp gives 50 dp. Content taller than the spacing gives a
    // negative value.
    val spaceLeft = spacing - columnHeight
    val paddedColumn = with(scope) {
        // A distinct slot id keeps this copy apart from the measuring one.
        subcompose("content") {
            column(spaceLeft)
        }[0]
    }
    val placeable = paddedColumn.measure(constraints)

    return scope.layout(placeable.width, placeable.height) {
        placeable.placeRelative(0, 0)
    }
}
