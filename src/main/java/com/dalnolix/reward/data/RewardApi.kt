/*
 * Declares the Retrofit endpoints for listing rewards, fetching a reward's form, validating one
 * form field and redeeming a reward, each addressed by an API version and a region path segment.
 * The three redemption calls post to one path and differ only in the body that gets serialized: a
 * PayPal body, a cash body or a plain string map. Redemption and validation return RxJava
 * Completables that signal only completion or error. Listing and form calls are suspend functions
 * returning parsed responses.
 */
package com.dalnolix.reward.data

import io.reactivex.Completable
import com.dalnolix.network.Timeout
import com.dalnolix.reward.cash.data.CashRewardRedeemBody
import com.dalnolix.reward.paypal.data.PaypalRewardRedeemBody
import java.util.concurrent.TimeUnit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface RewardApi {

    /**
     * Each redemption call carries a 60000 ms Timeout annotation; validation and the two GET calls
     * carry none.
     */
    @Timeout(duration = 60000, unit = TimeUnit.MILLISECONDS)
    @POST("pubapis/{api_version}/{region}/redemptions/redemption/")
    fun redeemPaypal(
        @Path("api_version") apiVersion: String,
        @Path("region") region: String,
        @Body redeemBody: PaypalRewardRedeemBody,
    ): Completable

    @Timeout(duration = 60000, unit = TimeUnit.MILLISECONDS)
    @POST("pubapis/{api_version}/{region}/redemptions/redemption/")
    fun redeemCash(
        @Path("api_version") apiVersion: String,
        @Path("region") region: String,
        @Body redeemBody: CashRewardRedeemBody,
    ): Completable

    @Timeout(duration = 60000, unit = TimeUnit.MILLISECONDS)
    @POST("pubapis/{api_version}/{region}/redemptions/redemption/")
    fun redeemWithMap(
        @Path("api_version") apiVersion: String,
        @Path("region") region: String,
        @Body redeemBody: Map<String, String>,
    ): Completable

    /**
     * Posts a single field value for checking; success or failure is the whole result, with no
     * response body read.
     */
    @POST("pubapis/{api_version}/{region}/rewards/validate/")
    fun validateFormField(
        @Path("api_version") apiVersion: String,
        @Path("region") region: String,
        @Body body: ValidateFormFieldRequestBody
    ): Completable

    @GET("pubapis/{api_version}/{region}/rewards/all/v2/")
    suspend fun getAllRewards(
        @Path("api_version") apiVersion: String,
        @Path("region") region: String
    ): RewardListResponse

    @GET("pubapis/{api_version}/{region}/rewards/{reward_id}/form/")
    suspend fun getRewardForm(
        @Path("api_version") apiVersion: String,
        @Path("region") region: String,
        @Path("reward_id") rewardId: String
    ): FormResponse
}
