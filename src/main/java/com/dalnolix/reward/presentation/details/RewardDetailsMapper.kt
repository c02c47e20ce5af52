/*
 * Converts a stored reward entity into RewardDetails, copying fields directly except for the
 * formatted points string.
 */
package com.dalnolix.reward.presentation.details

import com.dalnolix.app.extensions.formatNumber
import com.dalnolix.reward.data.RewardEntity
import java.text.NumberFormat

class RewardDetailsMapper(private val numberFormat: NumberFormat) {
    /**
     * pointsFormatted goes through the formatNumber extension with the injected format, and
     * payoutValue is taken from the entity's payoutValueWithCurrency field.
     */
    fun map(rewardEntity: RewardEntity): RewardDetails =
        RewardDetails(
            title = rewardEntity.title,
            description = rewardEntity.description,
            points = rewardEntity.points,
            pointsFormatted = rewardEntity.points.formatNumber(numberFormat),
            isAvailable = rewardEntity.isAvailable,
            type = rewardEntity.type,
            successMessage = rewardEntity.successMessage,
            formDescription = rewardEntity.formDescription,
            payoutValue = rewardEntity.payoutValueWithCurrency
        )
}
