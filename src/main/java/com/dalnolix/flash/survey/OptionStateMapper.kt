/*
 * Turns a cached option entity and the current answer state into the UI answer option. map picks
 * an image, custom-text or predefined text option from the prompt type and the custom-answer flag.
 * Each builder marks the option selected only when the answer is a MultiSelectAnswer whose set
 * holds this option's id. Prompt fields are read with !!, so the entity must carry the fields its
 * kind needs.
 */
package com.dalnolix.flash.survey

import com.dalnolix.flash.common.AnswerOption
import com.dalnolix.flash.common.AnswerOption.ImageAnswerOption
import com.dalnolix.flash.common.AnswerOption.TextAnswerOption.CustomAnswer
import com.dalnolix.flash.common.AnswerOption.TextAnswerOption.Predefined
import com.dalnolix.flash.data.cache.FlashOptionEntity
import com.dalnolix.flash.survey.answers.AnswerState
import com.dalnolix.flash.survey.answers.AnswerValue.MultiSelectAnswer

class OptionStateMapper {
    /**
     * Needs non-null imageLink and imageRatio; if either is missing, the !! throws
     * NullPointerException.
     */
    private fun toImageOption(option: FlashOptionEntity, answerState: AnswerState?)
    : ImageAnswerOption {
        return ImageAnswerOption(
            id = option.id,
            isSelected = (answerValue(answerState) as? MultiSelectAnswer)?.answersSet
                ?.contains(option.id) ?: false,
            image = ImageData(
                url = option.promptEntity.imageLink!!,
                ratio = option.promptEntity.imageRatio!!,
                caption = option.promptEntity.caption
            )
        )
    }

    private fun toPredefinedOption(
        option: FlashOptionEntity,
        answerState: AnswerState?,
        showAsSingleChoice: Boolean
    ): Predefined {
        return Predefined(
            id = option.id,
            isSelected = (answerValue(answerState) as? MultiSelectAnswer)?.answersSet
                ?.contains(option.id) ?: false,
            showAsSingleChoice = showAsSingleChoice,
            answerText = option.promptEntity.text!!

        )
    }

    private fun toCustomOption(
        option: FlashOptionEntity,
        answerState: AnswerState?,
        showAsSingleChoice: Boolean
    ): CustomAnswer {
        // The answer is read once, so the selection flag and the custom text come from the same
        // value; any other answer type leaves the option unselected with empty text.
        val value = answerValue(answerState)
        return CustomAnswer(
            id = option.id,
            isSelected = (value as? MultiSelectAnswer)?.answersSet?.contains(option.id)
                ?: false,
            showAsSingleChoice = showAsSingleChoice,
            answerText = option.promptEntity.text!!,
            customAnswerText = (value as? MultiSelectAnswer)?.customAnswer ?: "",
            characterLimit = 500
        )
    }

    /**
     * A null state gives null, which the safe casts in the builders turn into "not selected".
     */
    private fun answerValue(answerState: AnswerState?) = answerState?.answer

    /**
     * answerState is non-null here, although the builders accept null.
     */
    fun map(option: FlashOptionEntity, showAsSingleChoice: Boolean, answerState: AnswerState): AnswerOption {
        return when {
            // The image type is checked first, so an image option with allowCustomAnswer true
            // still becomes an ImageAnswerOption.
            option.promptEntity.type == "image" -> toImageOption(option, answerState)
            // The flag is compared to true, so both null and false fall through to a predefined
            // option.
            option.allowCustomAnswer == true -> toCustomOption(option, answerState, showAsSingleChoice)
            else -> toPredefinedOption(option, answerState, showAsSingleChoice)
        }
    }
}
