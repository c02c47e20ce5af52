package com.dalnolix.reward.data

import D0.m_2
import Q.b_2
import com.dalnolix.network.ApiConfig
import com.dalnolix.network.ApiPathProvider
import com.dalnolix.network.RegionCodeFlow
import com.dalnolix.reward.cash.data.CashRewardRedeemBody
import com.dalnolix.reward.paypal.data.PaypalRewardRedeemBody
import u0.K_2

class RewardServiceImpl(
	private val api: RewardApi, private val apiConfiguration: ApiConfig,
	private val regionPathProvider: RegionCodeFlow, apiPaths: ApiPathProvider,
	ioDispatcher: K_2
) : RewardRedeemApi {
	
	// Resolves the region API path on the IO dispatcher for the redeem calls below
	private val ioScope = m_2.b(ioDispatcher) { apiPaths.getRegionApiPath() }
	
	/**
	 * Version and region are read on every call, so a region change applies to the next fetch.
	 */
	override suspend fun fetchRedeemInfo(): RewardListResponse {
		return api.getAllRewards(
			apiConfiguration.getApiVersion(), regionPathProvider.getRegionPath()
		)
	}
	
	override suspend fun fetchRedeemStatus(id: String): Any {
		return api.getRewardForm(
			apiConfiguration.getApiVersion(), regionPathProvider.getRegionPath(), id
		)
	}
	
	/**
	 * Redeem calls take version and region from ioScope, resolved through apiPaths, not from
	 * apiConfiguration or regionPathProvider as the fetch calls do.
	 */
	override fun redeemCash(redeemBody: CashRewardRedeemBody): b_2 {
		return ioScope.o {
			return@o api.redeemCash(
				it.version,
				it.region,
				redeemBody
			)
		}
	}
	
	override fun redeemPaypal(redeemBody: PaypalRewardRedeemBody): b_2 {
		return ioScope.o {
			return@o api.redeemPaypal(
				it.version,
				it.region,
				redeemBody
			)
		}
	}
	
	/**
	 * Sends the redeem body as a plain map, for rewards without a typed body.
	 */
	override fun redeemWithParams(redeemBody: Map<String, Any>): b_2 {
		return ioScope.o {
			return@o api.redeemWithMap(
				it.version,
				it.region,
				redeemBody
			)
		}
	}
	
	/**
	 * This sends a single field id and value to the form-field validation endpoint, not a redeem
	 * request.
	 */
	override fun redeemByIds(fieldId: String, value: String): b_2 {
		return ioScope.o {
			return@o api.validateFormField(
				it.version, it.region,
				body = ValidateFormFieldRequestBody(fieldId, value)
			)
		}
	}
}
