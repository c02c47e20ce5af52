/*
 * Supplies the opinion dependencies: the Room DAO, the text length limits, and the local and
 * remote implementations. The import aliases keep the db package's OpinionDao and
 * OpinionRepositoryImpl apart from the types in this package that share those names. Because of
 * this, the unaliased OpinionDao and OpinionRepositoryImpl written below refer to this package's
 * own types.
 */
package com.dalnolix.opinion

import io.reactivex.Scheduler
import com.dalnolix.app.data.YGDatabase
import com.dalnolix.network.ApiConfig
import com.dalnolix.network.ApiPathProvider
import com.dalnolix.network.RegionCodeFlow
import com.dalnolix.opinion.db.OpinionDao as OpinionTables
import com.dalnolix.opinion.db.OpinionRepositoryImpl as OpinionLocalSourceImpl
import com.dalnolix.opinion.details.presentation.add.TextLengthRange
import com.dalnolix.user.domain.CurrentUserRepository

object OpinionModule {
    fun provideOpinionDao(database: YGDatabase): OpinionTables {
        return database.opinionDao()
    }

    /**
     * Allows opinion text of 1 to 500 characters.
     */
    fun provideOpinionAddThrottle(): TextLengthRange {
        return TextLengthRange(minLength = 1, maxLength = 500)
    }

    fun provideOpinionRepository(
        opinionDao: OpinionTables,
        currentUserRepository: CurrentUserRepository,
        isMyOpinionUseCase: IsMyOpinionUseCase,
        ioScheduler: Scheduler,
    ): OpinionDao {
        return OpinionLocalSourceImpl(opinionDao, currentUserRepository, isMyOpinionUseCase, ioScheduler)
    }

    fun provideOpinionRemoteSource(
        api: OpinionApi,
        apiConfiguration: ApiConfig,
        regionPathProvider: RegionCodeFlow,
        apiPaths: ApiPathProvider,
    ): OpinionApi2 {
        // Passes the region provider second and the configuration third, which differs from the
        // order of this function's own parameters.
        return OpinionRepositoryImpl(api, regionPathProvider, apiConfiguration, apiPaths)
    }
}
