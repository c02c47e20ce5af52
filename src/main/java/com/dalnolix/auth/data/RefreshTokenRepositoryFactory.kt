/*
 * Wires the API, the path provider and the dispatcher into a RefreshTokenRepositoryImpl, handed
 * back as an AuthService.
 */
package com.dalnolix.auth.data

import com.dalnolix.network.ApiPathProvider
import kotlinx.coroutines.CoroutineDispatcher

class RefreshTokenRepositoryFactory {

    fun createRepository(
        refreshTokenApi: RefreshTokenApi,
        apiPaths: ApiPathProvider,
        ioDispatcher: CoroutineDispatcher
    ): AuthService {
        return RefreshTokenRepositoryImpl(refreshTokenApi, apiPaths, ioDispatcher)
    }
}
