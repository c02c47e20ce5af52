/*
 * Models the reward details screen as idle, error or success, and only success carries data: the
 * reward, the button and snackbar states, and whether to show a confirmation dialog.
 */
package com.dalnolix.reward.presentation.details

import com.dalnolix.app.ButtonState
import com.dalnolix.app.ScreenState

sealed interface RewardDetailsState {
    object IdleState : RewardDetailsState

    object ErrorState : RewardDetailsState

    data class SuccessState(
        val reward: Reward,
        val buttonState: ButtonState,
        val snackBarUiState: ScreenState,
        val showConfirmDialog: Boolean,
    ) : RewardDetailsState {
        /**
         * Keeps points both as formatted text and as a raw number; the payout, url and message
         * fields may be null.
         */
        data class Reward(
            val title: String,
            val description: String,
            val pointsFormatted: String,
            val points: Long,
            val isAvailable: Boolean,
            val payoutIcon: Int?,
            val payoutValue: String?,
            val type: String,
            val url: String?,
            val userPoints: String,
            val progress: Float,
            val redeemSuccessMessage: String?,
            val pointsStillNeededToRedeem: String?,
        )
    }
}
