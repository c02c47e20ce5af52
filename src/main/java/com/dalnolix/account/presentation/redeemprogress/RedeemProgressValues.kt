/*
 * Immutable snapshot that RedeemProgressSource builds for the redeem-progress view: balance and
 * shortfall, slider settings, the chosen balance message, and resource ids for icon, title and
 * messages.
 */
package com.dalnolix.account.presentation.redeemprogress

import com.dalnolix.app.presentation.BalanceMessage
import com.dalnolix.app.presentation.SliderValues

data class RedeemProgressValues(
    val balance: Number,
    val amountStillNeeded: Number,
    val sliderValues: SliderValues,
    val balanceStatus: BalanceMessage,
    val iconResId: Int,
    val titleResId: Int,
    val enoughBalanceMessageResId: Int?,
    val notEnoughBalanceMessageResId: Int,
    val enoughBalanceMessageResIdPlural: Int?,
)
