/*
 * Represents the user's details as loading, empty, or a map of nullable values.
 */
package com.dalnolix.user.domain

sealed class UserDetailsState {
    object UserDetailsLoading : UserDetailsState()
    object UserDetailsEmpty : UserDetailsState()
    data class UserDetailsSuccess(val personalDetails: Map<String, String?>) : UserDetailsState()
}
