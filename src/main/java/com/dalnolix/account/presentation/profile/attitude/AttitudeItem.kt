/*
 * One list row: either an attitude with its model, or a placeholder that carries none.
 */
package com.dalnolix.account.presentation.profile.attitude

data class AttitudeItem(
    val type: AttitudeItemType,
    val attitude: AttitudeModel? = null
) {
    enum class AttitudeItemType {
        ATTITUDE,
        PLACEHOLDER
    }
}
