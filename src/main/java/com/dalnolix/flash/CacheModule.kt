/*
 * Makes the flash survey DAO injectable across the app's singleton Hilt graph by taking it from
 * the injected YGDatabase.
 */
package com.dalnolix.flash

import com.dalnolix.app.data.YGDatabase
import com.dalnolix.flash.data.cache.FlashSurveyDao
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object CacheModule {
    @Provides
    fun provideCache(database: YGDatabase): FlashSurveyDao {
        return database.flashCacheDao()
    }
}
