/*
 * Reward data layer over the Room DAO and the remote redeem API: refreshRewards fetches the reward
 * list and replaces the stored table, and screens read from the database through Flow or Flowable
 * streams that emit again after each refresh.
 */
package com.dalnolix.reward.data

import io.reactivex.Flowable
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

class RewardRepository @Inject constructor(private val dao: RewardDao, private val service: RewardRedeemApi) {
	
	/**
	 * If the fetch throws, the exception propagates before saving, and the stored rewards stay as
	 * they were.
	 */
	suspend fun refreshRewards() {
		val allDataRequest = service.fetchRedeemInfo()
		saveRewards(allDataRequest)
	}
	
	fun findRewardById(id: String): Flowable<RewardEntity?> {
		return dao.findById(id)
	}
	
	fun observeRewardList(): Flow<List<RewardEntity>> {
		return dao.observeRewards().filterNotNull()
	}
	
	suspend fun clearRewards() {
		dao.clearRewards()
	}
	
	/**
	 * Maps each response item to one row, renaming redeemSuccessMessage to successMessage; an
	 * empty list leaves the table empty.
	 */
	private suspend fun saveRewards(rewards: RewardListResponse) {
		val entityObjects = rewards.rewardList.map {
			RewardEntity(
				id = it.id,
				isAvailable = it.isAvailable,
				title = it.title,
				description = it.description,
				type = it.type,
				points = it.points,
				imageUrl = it.imageUrl,
				imageUrlSquare = it.imageUrlSquare,
				successMessage = it.redeemSuccessMessage,
				formDescription = it.formDescription,
				payoutValueWithCurrency = it.payoutValueWithCurrency,
			)
		}
		dao.replaceAll(entityObjects)
	}
	
	fun observeAllRewards(): Flow<List<RewardEntity>> {
		return dao.observeAllRewards()
	}
	
	fun observeRewardById(id: String): Flow<RewardEntity?> {
		return dao.get(id)
	}
}
