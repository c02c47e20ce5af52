/*
 * States a region selection flow emits to its collectors.
 */
package com.dalnolix.onboarding.select

sealed class SelectionState {
    object Clear : SelectionState()
    object Unchanged : SelectionState()
    object Commit : SelectionState()
    object Idle : SelectionState()
}
