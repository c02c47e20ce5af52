/*
 * Gives Room access to the available_survey table, which this code keeps to at most one survey
 * row: readers observe it as a Flow, and writers replace it.
 */
package com.dalnolix.paidSurvey.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.dalnolix.paidSurvey.domain.PaidSurveyEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface PaidSurveyDao {
  @Query("SELECT * FROM available_survey LIMIT 1")
  fun get(): Flow<PaidSurveyEntity?>

  @Insert
  fun insert(paidSurvey: PaidSurveyEntity)

  @Query("DELETE FROM available_survey")
  suspend fun clear()

  // Replaces any stored survey with the given one.
  @Transaction
  suspend fun save(paidSurvey: PaidSurveyEntity) {
    // Clearing first keeps the table at a single row, and the transaction makes the delete and the
    // insert apply together.
    clear()
    insert(paidSurvey)
  }
}
