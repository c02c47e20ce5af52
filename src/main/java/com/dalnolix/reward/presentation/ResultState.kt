/*
 * A two-case outcome with no payload: Valid or Invalid.
 */
package com.dalnolix.reward.presentation

sealed class ResultState {
    object Valid : ResultState()
    object Invalid : ResultState()
}
