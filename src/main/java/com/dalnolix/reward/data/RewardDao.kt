/*
 * Room data access for the rewards table: suspend methods write rows, and the read queries return
 * coroutine Flow or RxJava Flowable streams that emit again whenever the table changes, so readers
 * see every refresh.
 */
package com.dalnolix.reward.data

import io.reactivex.Flowable
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
interface RewardDao {
	@Insert(onConflict = OnConflictStrategy.ABORT)
	suspend fun insertAll(entities: List<RewardEntity>)

	@Query("DELETE FROM rewards")
	suspend fun deleteAll()

	@Query("SELECT * FROM rewards ORDER BY points DESC")
	fun observeRewards(): Flow<List<RewardEntity>>

	@Query("SELECT * FROM rewards WHERE id = :id")
	fun findById(id: String): Flowable<RewardEntity?>

	/**
	 * Runs the delete and the insert in one transaction, so readers see either the old rows or the
	 * new ones; an insert that aborts on a duplicate id throws and rolls the delete back.
	 */
	@Transaction
	suspend fun replaceAll(entities: List<RewardEntity>) {
		deleteAll()
		insertAll(entities)
	}

	@Query("SELECT * FROM rewards ORDER BY points DESC")
	fun observeAllRewards(): Flow<List<RewardEntity>>

	@Query("SELECT * FROM rewards WHERE id = :id")
	fun get(id: String): Flow<RewardEntity?>

	@Query("DELETE FROM rewards")
	suspend fun clearRewards()
}
