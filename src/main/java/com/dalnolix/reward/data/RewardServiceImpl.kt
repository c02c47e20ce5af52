/*
 * Implements RewardRedeemApi on top of the RewardApi client. Fetching the reward list or a reward
 * form is a suspend call that passes the API version and region codes directly. Redeem and
 * field-validation calls are RxJava Completables that first resolve the region API path, then use
 * its version and region for the request.
 */
package com.dalnolix.reward.data

import io.reactivex.Completable
import com.dalnolix.network.ApiConfig
import com.dalnolix.network.ApiPathProvider
import com.dalnolix.network.RegionCodeFlow
import com.dalnolix.reward.cash.data.CashRewardRedeemBody
import com.dalnolix.reward.paypal.data.PaypalRewardRedeemBody
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.rx2.rxSingle

class RewardServiceImpl(
	private val api: RewardApi, private val apiConfiguration: ApiConfig,
	private val regionPathProvider: RegionCodeFlow, apiPaths: ApiPathProvider,
	ioDispatcher: CoroutineDispatcher
) : RewardRedeemApi {
	
	// Resolves the region API path on the IO dispatcher for the redeem calls below
	private val ioScope = rxSingle(ioDispatcher) { apiPaths.getRegionApiPath() }
	
	override suspend fun fetchRedeemInfo(): RewardListResponse {
		return api.getAllRewards(
			apiConfiguration.getApiVersion(), regionPathProvider.regionCodes()
		)
	}
	
	override suspend fun fetchRedeemStatus(id: String): FormResponse {
		return api.getRewardForm(
			apiConfiguration.getApiVersion(), regionPathProvider.regionCodes(), id
		)
	}
	
	/**
	 * The rxSingle is cold, so the path lookup runs again on each subscription, and nothing is
	 * sent until the returned Completable is subscribed.
	 */
	override fun redeemCash(redeemBody: CashRewardRedeemBody): Completable {
		return ioScope.flatMapCompletable {
			return@flatMapCompletable api.redeemCash(
				it.version,
				it.region,
				redeemBody
			)
		}
	}
	
	override fun redeemPaypal(redeemBody: PaypalRewardRedeemBody): Completable {
		return ioScope.flatMapCompletable {
			return@flatMapCompletable api.redeemPaypal(
				it.version,
				it.region,
				redeemBody
			)
		}
	}
	
	/**
	 * Sends the redeem body as a plain map, for rewards without a typed body.
	 */
	override fun redeemWithParams(redeemBody: Map<String, String>): Completable {
		return ioScope.flatMapCompletable {
			return@flatMapCompletable api.redeemWithMap(
				it.version,
				it.region,
				redeemBody
			)
		}
	}
	
	/**
	 * Sends the field id and value, wrapped in a ValidateFormFieldRequestBody, to
	 * api.validateFormField.
	 */
	override fun redeemByIds(fieldId: String, value: String): Completable {
		return ioScope.flatMapCompletable {
			return@flatMapCompletable api.validateFormField(
				it.version, it.region,
				body = ValidateFormFieldRequestBody(fieldId, value)
			)
		}
	}
}
