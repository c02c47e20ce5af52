/*
 * Gives Room access to stored weighted results, keyed by survey uuid. It offers a flow over one
 * survey's row, a plain insert, a delete by uuid, and upsertResults, which runs the delete and
 * insert in one transaction.
 */
package com.dalnolix.daily.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.dalnolix.daily.domain.DailyWeightedResultsEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface DailyResultsDao {

    /**
     * The flow emits null while no row has this uuid, and emits again when the table changes.
     */
    @Query("SELECT * FROM dailyweightedresultsentity WHERE uuid = :uuid")
    fun get(uuid: String): Flow<DailyWeightedResultsEntity?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertResults(dailyWeightedResults: DailyWeightedResultsEntity)

    @Query("DELETE FROM dailyweightedresultsentity WHERE uuid = :uuid")
    fun deleteByUuid(uuid: String)

    // Removes the stored results of the same survey before inserting the new ones.
    @Transaction
    fun upsertResults(
        dailyWeightedResults: DailyWeightedResultsEntity
    ) {
        with(this@DailyResultsDao) {
            // Deleting by the nested survey uuid first, inside the transaction, means observers of
            // get() never see the survey without results between the two steps.
            deleteByUuid(dailyWeightedResults.survey.uuid)
            insertResults(dailyWeightedResults)
        }
    }
}
