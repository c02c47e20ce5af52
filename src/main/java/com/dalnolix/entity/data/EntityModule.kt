/*
 * Supplies the entity data-layer objects: the DAO comes from the app database, and the remote
 * source is built from the API, the region path provider and the io dispatcher.
 */
package com.dalnolix.entity.data

import com.dalnolix.app.data.YGDatabase
import com.dalnolix.network.ApiPathProvider
import kotlinx.coroutines.CoroutineDispatcher

object EntityModule {
    fun provideEntityDao(database: YGDatabase): EntityDao {
        return database.entityDao()
    }

    fun provideEntityRemoteSource(api: EntityApi,
                                  apiPaths: ApiPathProvider,
                                  ioDispatcher: CoroutineDispatcher): EntityRemoteSource {
        return EntityRemoteSourceImpl(api, apiPaths, ioDispatcher)
    }
}
