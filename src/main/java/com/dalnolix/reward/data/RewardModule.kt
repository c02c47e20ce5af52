/*
 * Hilt bindings in the singleton component: one RewardDao taken from the app database, and one
 * RewardRedeemApi built as a RewardServiceImpl, both shared by every class that injects them.
 */
package com.dalnolix.reward.data

import com.dalnolix.app.data.YGDatabase
import com.dalnolix.network.ApiConfig
import com.dalnolix.network.ApiPathProvider
import com.dalnolix.network.RegionCodeFlow
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher

@Module
@InstallIn(SingletonComponent::class)
object RewardModule {
	
	@Provides
	@Singleton
	fun provideRewardDao(database: YGDatabase): RewardDao = database.rewardDao()
	
	/**
	 * The arguments go to the constructor in a different order; ApiPathProvider and the dispatcher
	 * are only used there to resolve the region API path.
	 */
	@Singleton
	@Provides
	fun provideRewardService(
		api: RewardApi, apiPaths: ApiPathProvider, ioDispatcher: CoroutineDispatcher,
		apiConfiguration: ApiConfig, regionPathProvider: RegionCodeFlow
	): RewardRedeemApi =
		RewardServiceImpl(api, apiConfiguration, regionPathProvider, apiPaths, ioDispatcher)
}
