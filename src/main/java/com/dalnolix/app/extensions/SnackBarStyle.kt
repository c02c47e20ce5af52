/*
 * A data class holding a nullable ShimmerStateHolder.ShimmerState as styleType.
 */
package com.dalnolix.app.extensions

data class SnackBarStyle(
    val styleType: ShimmerStateHolder.ShimmerState?
)
