/*
 * Holds the icon resource id, title and form description of one reward.
 */
package com.dalnolix.reward.standard

data class RewardDetails(val iconResId: Int, val title: String, val formDescription: String)
