package com.dalnolix.refer.data

import com.dalnolix.network.ApiConfig
import com.dalnolix.network.RegionCodeProvider
import com.dalnolix.user.data.UserApi

class ReferralApi(
  private val apiConfiguration: ApiConfig,
  private val userApi: UserApi,
  private val regionPathProvider: RegionCodeProvider
) {
  /**
   * Region codes and API version are read again on every call rather than held by this class.
   */
  suspend fun fetchReferralLink(): ReferralLink = userApi.getReferralLink(
      apiVersion = apiConfiguration.apiVersion,
      regionPath = regionPathProvider.regionCodes()
  )
}
