/*
 * Wraps the member and task endpoints. Each method first reads the region from the region source
 * and the version from the API config, then passes both into the API call. Because both are read
 * again on every call, a change of region applies to the next request. Errors from the network
 * call are not caught here, so they reach the caller.
 */
package com.dalnolix.plus.data

import com.dalnolix.network.ApiConfig
import com.dalnolix.network.RegionCodeFlow

public class DalnoLixPlusRepository(
  private val dalnoLixPlusApi: DalnoLixPlusApi,
  private val regionPathProvider: RegionCodeFlow,
  private val apiConfiguration: ApiConfig,
) {
  public suspend fun dismissTask(taskId: String, reason: String) {
    val region = regionPathProvider.regionCodes()
    val version = apiConfiguration.apiVersion
    val request = DismissTaskRequest(
        taskId,
        reason
    )
    dalnoLixPlusApi.dismissTask(version, region, request)
  }

  public suspend fun getTasks(): List<DalnoLixPlusTaskResponse> {
    val region = regionPathProvider.regionCodes()
    val version = apiConfiguration.apiVersion
    return dalnoLixPlusApi.getTasks(version, region).tasks
  }

  public suspend fun checkVerification(): Boolean {
    val region = regionPathProvider.regionCodes()
    val version = apiConfiguration.apiVersion
    // Only the exact text "passed_verification" counts as verified; any other status, even one
    // differing only in case, gives false.
    return dalnoLixPlusApi.getMemberDetails(version, region).status == "passed_verification"
  }

  public suspend fun rateTask(taskId: String, rating: Int, reason: String) {
    val region = regionPathProvider.regionCodes()
    val version = apiConfiguration.apiVersion
    val request = RateTaskRequest(
        taskId,
        rating,
        reason
    )
    dalnoLixPlusApi.rateTask(version, region, request)
  }
}
