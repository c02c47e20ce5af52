package com.dalnolix.reward.data

import io.reactivex.Completable
import com.dalnolix.reward.cash.data.CashRewardRedeemBody
import com.dalnolix.reward.paypal.data.PaypalRewardRedeemBody

/**
 * The rewards endpoints as the app's classes call them (RewardServiceImpl implements it):
 * the catalogue, a reward's form, the redeem calls and the form-field validation.
 */
interface RewardRedeemApi {
    suspend fun fetchRedeemInfo(): RewardListResponse

    suspend fun fetchRedeemStatus(id: String): FormResponse

    fun redeemCash(redeemBody: CashRewardRedeemBody): Completable

    fun redeemPaypal(redeemBody: PaypalRewardRedeemBody): Completable

    fun redeemWithParams(redeemBody: Map<String, String>): Completable

    fun redeemByIds(fieldId: String, value: String): Completable
}
