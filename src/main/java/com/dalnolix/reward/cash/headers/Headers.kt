/*
 * Pairs the display states of the address and account headers, and each state's flags can be
 * changed.
 */
package com.dalnolix.reward.cash.headers

data class Headers(val addressHeaderState: State, val accountHeaderState: State) {
    data class State(
            val number: String,
            val title: String,
            var isActivated: Boolean,
            var showEdit: Boolean)

}
