/*
 * Room row for one reward in the rewards table, keyed by a string id, with nullable columns for
 * text and images a reward may not have.
 */
package com.dalnolix.reward.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "rewards")
data class RewardEntity(
    @PrimaryKey
    val id: String,
    val isAvailable: Boolean,
    val title: String,
    val description: String,
    val type: String,
    val points: Long,
    val imageUrl: String?,
    val imageUrlSquare: String?,
    val successMessage: String?,
    val formDescription: String?,
    val payoutValueWithCurrency: String?,
)
