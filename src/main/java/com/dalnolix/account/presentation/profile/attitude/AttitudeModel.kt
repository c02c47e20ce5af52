package com.dalnolix.account.presentation.profile.attitude

import com.dalnolix.user.presentation.RateType

/**
 * Only rated attitudes are modelled; rate supplies the drawable shown in the list.
 */
data class AttitudeModel(
    val id: String,
    val statement: String,
    val rate: RateType.Rated
)
