/*
 * Caches surveys and their screens in Room and exposes reads as Flows. Each network ScreenResponse
 * becomes one flash_screens row, and its options, columns, grid rows and prompts are then written
 * against the key SQLite generated for that row, so the screen must be inserted first. The
 * multi-step writes run as Room transactions, so a failure rolls back the whole batch. Deletes
 * rely on the CASCADE foreign keys declared on the entities.
 */
package com.dalnolix.flash.data.cache

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.dalnolix.flash.data.remote.SurveyResponse.ScreenResponse
import kotlinx.coroutines.flow.Flow

@Dao
interface FlashSurveyDao {

    /**
     * IGNORE leaves an existing survey with a conflicting key unchanged.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertSurvey(survey: FlashSurveyEntity)

    /**
     * Writes a bare screen with only id, survey and category; the key is generated and the other
     * nullable columns stay null.
     */
    @Query("INSERT INTO flash_screens (id, surveyId, category, syncFailed) VALUES (:screenId, :surveyId, :category, 0)")
    suspend fun insertScreen(screenId: String, surveyId: String, category: String)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertScreenEntity(screen: FlashScreenEntity): Long

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertOption(option: FlashOptionEntity)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertColumn(column: FlashColumnEntity)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertRow(row: FlashRowEntity)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertPrompt(prompt: PromptEntity)

    /**
     * Deleting a survey removes its screens via CASCADE, and those remove their options and grid
     * rows in turn.
     */
    @Query("DELETE FROM flash_surveys WHERE id = :id")
    suspend fun deleteSurvey(id: String)

    /**
     * Flags a whole survey; the per-screen syncFailed column is not touched here.
     */
    @Query("UPDATE flash_surveys SET syncFailed = :syncFailed WHERE id = :id")
    suspend fun setSyncFailed(id: String, syncFailed: Boolean)

    @Query("DELETE FROM flash_surveys")
    fun clearAll()

    /**
     * Every stored survey, one row each, as FlashSurveyDaoImpl runs it.
     */
    @Transaction
    @Query("SELECT * FROM FlashSurveyEntity")
    fun observeSurveys(): Flow<List<FlashSurveyEntity>>

    @Transaction
    @Query(
        """
        SELECT * FROM flash_questions 
        JOIN flash_prompts q ON flash_questions.mainPromptId = q.id 
        WHERE screenId = :screenId
    """
    )
    /**
     * Room emits null when no row matches screenId, hence the nullable type.
     */
    fun observeScreens(screenId: String): Flow<FlashSurveyWithQuestionsAndOptions?>

    @Transaction
    suspend fun insertSurveys(surveys: List<FlashSurveyEntity>) {
        // Clearing first makes this a full replacement, not a merge; the delete and inserts commit
        // together, so a failed insert leaves the old surveys in place.
        clearAll()
        // If an id is duplicated, the first entry wins because of IGNORE.
        surveys.forEach { insertSurvey(it) }
    }

    @Transaction
    suspend fun insertScreenResponse(screen: ScreenResponse, surveyId: String) {
        // toInt() narrows the Long rowId, and the result becomes questionId and parentQuestionId
        // for every child written below.
        val generatedId = insertScreenEntity(
            FlashScreenEntity(
                id = screen.id,
                surveyId = surveyId,
                screenTitle = screen.title,
                nextScreenId = screen.nextScreenId,
                category = screen.category,
                maximumSelections = screen.maximumSelections,
                points = screen.points,
                videoUrl = screen.videoUrl,
            )
        ).toInt()

        // The ?. calls skip null lists, so a screen with no options, columns, rows or prompts
        // still gets its screen row.
        screen.optionResponses?.forEach { option ->
            insertOption(
                FlashOptionEntity(
                    id = option.id,
                    questionId = generatedId,
                    promptEntity = (PromptEntity(
                        parentQuestionId = generatedId,
                        type = option.content.type,
                        text = option.content.text,
                        imageLink = option.content.imageLink,
                        imageRatio = option.content.imageRatio,
                        caption = option.content.caption
                    ) ),
                    isExclusive = option.isExclusive,
                    nextScreenId = option.nextScreenId,
                    allowCustomAnswer = option.allowCustomAnswer
                )
            )
        }

        screen.columnItems?.forEach { column ->
            insertColumn(
                FlashColumnEntity(
                    id = column.id,
                    questionId = generatedId,
                    promptEntity = PromptEntity(
                        parentQuestionId = generatedId,
                        type = column.content.type,
                        text = column.content.text,
                        imageLink = column.content.imageLink,
                        imageRatio = column.content.imageRatio
                    )
                )
            )
        }

        // As with options, each row's prompt is stored as row_ columns of flash_grid_row itself,
        // not through insertPrompt.
        screen.rowItems?.forEach { row ->
            insertRow(
                FlashRowEntity(
                    id = row.id,
                    questionId = generatedId,
                    promptEntity = (PromptEntity(
                        parentQuestionId = generatedId,
                        type = row.content.type,
                        text = row.content.text,
                        imageLink = row.content.imageLink,
                        imageRatio = row.content.imageRatio
                    ) ),
                )
            )
        }

        // Only the screen's own prompts become standalone prompt rows, tied back by
        // parentQuestionId.
        screen.prompts?.forEach { prompt ->
            insertPrompt(
                PromptEntity(
                    parentQuestionId = generatedId,
                    type = prompt.type,
                    text = prompt.text,
                    imageLink = prompt.imageLink,
                    imageRatio = prompt.imageRatio,
                    textFormattingStyles = prompt.textFormattingStyleResponse?.map {
                        // Bold and italic stay null when the response omits them; ranges copy
                        // positionally, so starIndex 0 and endIndex 4 become Range(0, 4).
                        PromptEntity.TextFormattingStyle(
                            bold = it.bold?.map { range ->
                                PromptEntity.Range(
                                    range.starIndex,
                                    range.endIndex
                                )
                            },
                            italic = it.italic?.map { range ->
                                PromptEntity.Range(
                                    range.starIndex,
                                    range.endIndex
                                )
                            }
                        )
                    }
                ))
        }
    }

    @Transaction
    suspend fun insertSurveyData(
        screenId: String,
        category: String,
        items: List<ScreenResponse>,
        surveyId: String
    ) {
        // Each item becomes its own screen with children; two items plus the call below leave
        // three new flash_screens rows, the last a bare one for screenId.
        items.forEach { insertScreenResponse(it, surveyId) }
        insertScreen(screenId, surveyId, category)
    }
}
