/*
 * Refreshes tokens as an AuthService: authenticate switches to the injected dispatcher and posts
 * the given string inside a RefreshTokenRequestBody.
 */
package com.dalnolix.auth.data

import com.dalnolix.auth.data.model.RefreshTokenRequestBody
import com.dalnolix.auth.data.model.TokenResponse
import com.dalnolix.network.ApiPathProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class RefreshTokenRepositoryImpl(
    private val refreshTokenApi: RefreshTokenApi,
    private val apiPaths: ApiPathProvider,
    private val ioDispatcher: CoroutineDispatcher
) : AuthService {

    override suspend fun authenticate(param: String): TokenResponse {
        return withContext(ioDispatcher) {
            // Version and region are read on every call, so a change in the provider applies to
            // the next refresh.
            val apiEndpoint = apiPaths.getApiPath()
            with(apiEndpoint) {
                refreshTokenApi.refreshSession(version, region, RefreshTokenRequestBody(param))
            }
        }
    }

}
