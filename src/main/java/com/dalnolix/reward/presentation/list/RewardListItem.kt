/*
 * Defines the row types of the reward list so a renderer can match them exhaustively: a reward
 * card, a single unavailable marker, or a lottery-winners link with its icon.
 */
package com.dalnolix.reward.presentation.list

import androidx.annotation.DrawableRes

sealed interface RewardListItem {

    data class Reward(
        val id: String,
        val name: String,
        val priceFormatted: String,
        val imageUrlSquare: String?,
        @DrawableRes
        val placeholder: Int,
        val isAvailable: Boolean,
        val progress: Float,
        val payoutValue: String?,
        @DrawableRes
        val payoutIcon: Int?
    ) : RewardListItem

    data object Unavailable : RewardListItem

    data class LotteryWinners(val url: String, @DrawableRes val iconId: Int) : RewardListItem
}
