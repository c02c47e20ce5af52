/*
 * Exposes the repository's insights URL lookup as a suspend call and adds no logic.
 */
package com.dalnolix.account.domain

import com.dalnolix.account.data.InsightsUrlRepository

class InsightsUrlUseCase(private val insightsUrlRepository: InsightsUrlRepository){

    suspend fun getInsightsUrl() = insightsUrlRepository.resolveInsightsUrl()

}
