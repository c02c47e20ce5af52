/*
 * Picks a SurveyStep variant from the screen's category string and fills it from the entity and
 * its prompts, options, rows and columns, handing prompt conversion to PromptMapper, option state
 * to OptionStateMapper and grid rows to GridRowMapper. The answer state may be null and sets the
 * next button's style and any prefilled text, selection or ranking order. The textEntry, grid,
 * multipleChoice and ranking branches dereference it with !!, so callers must supply it for those
 * categories; ranking also requires a ranking answer.
 */
package com.dalnolix.flash.survey

import com.dalnolix.R
import com.dalnolix.flash.data.cache.FlashScreenWithOptions
import com.dalnolix.flash.survey.answers.AnswerState
import com.dalnolix.flash.survey.answers.AnswerValue

/**
 * Maps a [FlashScreenWithOptions] (survey screen entity + answer options) to a [SurveyStep].
 * Handles all screen types (prompt, multipleChoice, grid, ranking, etc.) and their answer options.
 */
class ScreenMapper(
    private val optionMapper: OptionStateMapper,
    private val promptMapper: PromptMapper,
    private val sectionMapper: GridRowMapper
) {
    /**
     * Maps a survey screen to a [SurveyStep] instance. All supported question, result, and sync screen types
     * are covered. Throws if query type is not supported.
     */
    fun mapScreen(screenWithOptions: FlashScreenWithOptions, answerState: AnswerState?): SurveyStep {
        // An Answered state gets ColorValue, while any other state and null get ColorRes; both
        // carry the same next-button label.
        val buttonState = when (answerState) {
            is AnswerState.Answered ->
                SurveyButtonState.ColorValue(R.string.next_button)
            else ->
                SurveyButtonState.ColorRes(R.string.next_button)
        }
        // Every branch that builds a step uses this as the step id.
        val questionId = screenWithOptions.screenEntity.id
        // Matching is by exact string, and an unknown category throws, so each new screen type
        // needs its own branch here.
        return when (val screenType = screenWithOptions.screenEntity.category) {
            "syncToServer" -> {
                // A sync screen flagged syncFailed becomes an error step; otherwise it shows the
                // syncing status.
                if (screenWithOptions.screenEntity.syncFailed) {
                    SurveyStep.Content.Status.Error(questionId)
                } else {
                    SurveyStep.Content.Status.Syncing(questionId)
                }
            }

            "textEntry" -> SurveyStep.Content.Prompted.TextResponse(
                id = questionId,
                prompts = screenWithOptions.promptEntities.map { promptMapper.toPrompt(it) },
                buttonState = buttonState,
                placeholderRes = R.string.text_entry_placeholder,
                characterLimit = 500,
                answer = (answerState!!.answer as? AnswerValue.TextResponseAnswer)?.answer
                    ?: ""
            )

            "prompt" -> SurveyStep.Content.Prompted.UserPrompt(
                id = questionId,
                prompts = screenWithOptions.promptEntities.map { promptMapper.toPrompt(it) },
                buttonState = buttonState,
                title = screenWithOptions.screenEntity.screenTitle!!
            )

            "result" -> SurveyStep.Result(
                id = questionId,
                amountEarned = screenWithOptions.screenEntity.points!!.toString(),
                resultStringResId = R.string.result_qualifier_message,
            )

            "grid" -> SurveyStep.Content.Prompted.Grid(
                id = questionId,
                prompts = screenWithOptions.promptEntities.map { promptMapper.toPrompt(it) },
                buttonState = buttonState,
                sections = screenWithOptions.rowItems.map {
                    // Every row is paired with the full column list, so each section offers every
                    // column; answerState must be non-null here or !! throws.
                    sectionMapper.mapRow(
                        row = it,
                        columns = screenWithOptions.columnItems,
                        answerState = answerState!!,
                    )
                }
            )

            "video" -> SurveyStep.Content.Prompted.Video(
                id = questionId,
                prompts = emptyList(),
                buttonState,
                videoUrl = screenWithOptions.screenEntity.videoUrl!!
            )

            "multipleChoice" -> SurveyStep.Content.Prompted.MultiSelect(
                id = questionId,
                prompts = screenWithOptions.promptEntities.map { promptMapper.toPrompt(it) },
                buttonState = buttonState,
                answers = screenWithOptions.options.map {
                    // Single-choice display applies only when maximumSelections is exactly 1; a
                    // null limit, 0 or 3 all give false.
                    optionMapper.map(
                        option = it,
                        showAsSingleChoice = screenWithOptions.screenEntity.maximumSelections?.toInt() == 1,
                        answerState = answerState!!
                    )
                }
            )

            "ranking" -> SurveyStep.Content.Prompted.Ranking(
                id = questionId,
                prompts = screenWithOptions.promptEntities.map { promptMapper.toPrompt(it) },
                buttonState = buttonState,
                options = (answerState!!.answer!! as AnswerValue.RankingAnswer).orderedOptions,
                isConfirmed = answerState is AnswerState.Answered.NotCompleted,
            )

            else -> throw IllegalArgumentException("Question type not supported: $screenType")
        }
    }
}
