package com.dalnolix.getstarted.data

import O0.f_2
import O0.o_2
import O0.s_2

/**
 * Both path templates contain {api_version} and {region}, each named again in a parameter
 * annotation.
 */
interface GetStartedApi {
    @f_2("pubapis/{api_version}/{region}/users/gamification/steps/")
    suspend fun fetchSteps(
        @s_2("api_version") apiVersion: String,
        @s_2("region") region: String,
    ): GetStartedResponse

    @o_2("pubapis/{api_version}/{region}/users/gamification/claimPoints/")
    suspend fun claimPoints(
        @s_2("api_version") apiVersion: String,
        @s_2("region") region: String
    )
}
