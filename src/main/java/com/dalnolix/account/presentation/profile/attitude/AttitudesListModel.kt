/*
 * Holds one snapshot of the list and the error flag that the screen checks first.
 */
package com.dalnolix.account.presentation.profile.attitude

data class AttitudesListModel(val attitudes: List<AttitudeItem>, var error: Boolean = false)
