/*
 * Builds the cash-reward redeem body and removes every entry whose value is null from the address
 * and bank-account maps.
 */
package com.dalnolix.reward.cash.redeem

import com.dalnolix.reward.cash.data.CashRewardRedeemBody

class CashRewardRedeemBodyMapper {

    fun create(
        addressValues: Map<String, String?>,
        bankAccountValues: Map<String, String?>?,
        rewardId: String,
        bankAccountToken: String?,
        rewardType: String
    ) = CashRewardRedeemBody(
        addressValues.filter { it.value != null }.mapValues { it.value!! },
        if (bankAccountToken == null) {
            // Raw bank values are sent only when no token is given, because a token replaces them.
            bankAccountValues?.filter { it.value != null }?.mapValues { it.value!! }
        } else {
            null
        },
        rewardId,
        bankAccountToken,
        rewardType
    )
}
