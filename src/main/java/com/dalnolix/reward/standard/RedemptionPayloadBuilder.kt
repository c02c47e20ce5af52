/*
 * Turns address fields into a redemption request map, dropping null values and adding the reward
 * id and type.
 */
package com.dalnolix.reward.standard

class RedemptionPayloadBuilder {
    fun buildPayload(
        addressValues: Map<String, String?>,
        rewardId: String,
        rewardType: String
    ): Map<String, String> {
        val finalAddressValues = addressValues.filterValues { it != null }
            .mapValues { it.value!! }
            .toMutableMap()
        // Written last, so these two keys replace any address entries that use the same keys.
        finalAddressValues["redemptionTypeId"] = rewardId
        finalAddressValues["type"] = rewardType
        return finalAddressValues
    }
}
