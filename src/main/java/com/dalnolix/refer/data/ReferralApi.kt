/*
 * Wraps the user API's referral-link call, supplying it with the configured API version and region
 * codes.
 */
package com.dalnolix.refer.data

import com.dalnolix.network.ApiConfig
import com.dalnolix.network.RegionCodeFlow
import com.dalnolix.user.data.UserApi

class ReferralApi(
  private val apiConfiguration: ApiConfig,
  private val userApi: UserApi,
  private val regionPathProvider: RegionCodeFlow
) {
  /**
   * Suspends until the user API returns the link.
   */
  suspend fun fetchReferralLink(): ReferralLink = userApi.getReferralLink(
      apiVersion = apiConfiguration.apiVersion,
      region = regionPathProvider.regionCodes()
  )
}
