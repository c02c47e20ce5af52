/*
 * Holds a reward's display fields, with points both raw and preformatted, plus optional messages
 * and payout text.
 */
package com.dalnolix.reward.presentation.details

data class RewardDetails(
    val title: String,
    val description: String,
    val points: Long,
    val pointsFormatted: String,
    val isAvailable: Boolean,
    val type: String,
    val successMessage: String?,
    val formDescription: String?,
    val payoutValue: String?
)
