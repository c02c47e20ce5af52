/*
 * Builds the UserService that callers use, backed by UserRepositoryImpl and wired from the user
 * API, path provider, IO dispatcher, region flow and API configuration.
 */
package com.dalnolix.user.data

import com.dalnolix.network.ApiConfig
import com.dalnolix.network.ApiPathProvider
import com.dalnolix.network.RegionCodeFlow
import kotlinx.coroutines.CoroutineDispatcher

object UserServiceFactory {
    /**
     * Each call constructs a new UserRepositoryImpl, so callers wanting one shared instance must
     * keep it themselves.
     */
    fun createUserService(
        userApi: UserApi,
        apiPaths: ApiPathProvider,
        ioDispatcher: CoroutineDispatcher,
        regionPathProvider: RegionCodeFlow,
        apiConfiguration: ApiConfig,
    ): UserService {
        // Callers see only the UserService interface; every argument is passed on under its name.
        return UserRepositoryImpl(
            api = userApi,
            apiPaths = apiPaths,
            ioDispatcher = ioDispatcher,
            regionPathProvider = regionPathProvider,
            apiConfiguration = apiConfiguration
        )
    }
}
