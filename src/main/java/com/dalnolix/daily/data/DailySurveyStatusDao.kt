package com.dalnolix.daily.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.dalnolix.daily.domain.DailySurveyStatusEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface DailySurveyStatusDao {
    /**
     * The one stored status row (replaceStatus keeps at most one) is observed; the flow emits null
     * when there is none.
     */
    @Query("SELECT * FROM dailysurveystatusentity")
    fun get(): Flow<DailySurveyStatusEntity?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertStatus(dailySurveyStatusEntity: DailySurveyStatusEntity)

    // Clears any stored status before inserting the new one.
    @Transaction
    suspend fun replaceStatus(
        dailySurveyStatusEntity: DailySurveyStatusEntity
    ) {
        with(this@DailySurveyStatusDao) {
            // Deleting every row first leaves at most one status row, and the transaction makes
            // the delete and insert one atomic step.
            deleteAll()
            insertStatus(dailySurveyStatusEntity)
        }
    }

    @Query("DELETE FROM dailysurveystatusentity")
    suspend fun deleteAll()
}
