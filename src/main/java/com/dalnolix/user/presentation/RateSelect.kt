/*
 * Bundles the current rating choice with its list index and the isMoving, showHint and actionUp
 * flags.
 */
package com.dalnolix.user.presentation

data class RateSelect(
    val type: RateType,
    val isMoving: Boolean,
    val showHint: Boolean,
    val index: Int,
    val actionUp: Boolean,
)
