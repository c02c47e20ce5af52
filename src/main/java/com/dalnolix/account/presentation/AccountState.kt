/*
 * Models account screen states: loading, error, or success holding the item map and the app
 * version.
 */
package com.dalnolix.account.presentation

sealed interface AccountState {
    data class Success(val items: Map<*, *>, val version: String) : AccountState {

        companion object

        /**
         * url is nullable, and only web page items read it.
         */
        data class AccountItem(
            val id: String,
            val iconRes: Int,
            val textRes: Int,
            val url: String?,
            val hasNewBadge: Boolean,
        )
    }

    object Error : AccountState
    object Loading : AccountState
}
