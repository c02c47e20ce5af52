/*
 * Models a survey question's answer choices as a sealed hierarchy of text options, either
 * predefined or with a free-text field, and image options. Every variant has an id and a selection
 * flag. The base class keeps private copies, so callers read the subclass properties, and when
 * blocks can match every variant exhaustively.
 */
package com.dalnolix.flash.common

import com.dalnolix.flash.survey.ImageData

sealed class AnswerOption(
        private val id: String,
        private val isSelected: Boolean,
        private val showAsSingleChoice: Boolean,
        private val sectionId: String? = null,
) {
    /**
     * Text variants share the displayed answerText and may belong to a section through sectionId,
     * which the leaf classes default to null.
     */
    sealed class TextAnswerOption(
            open val id: String,
            open val isSelected: Boolean,
            open val showAsSingleChoice: Boolean,
            open val sectionId: String?,
            open val answerText: String,
    ) : AnswerOption(
            id = id,
            isSelected = isSelected,
            showAsSingleChoice = showAsSingleChoice,
            sectionId = sectionId
    ) {

        data class Predefined(
                override val id: String,
                override val isSelected: Boolean,
                override val showAsSingleChoice: Boolean,
                override val sectionId: String? = null,
                override val answerText: String,
        ) : TextAnswerOption(
                id = id,
                isSelected = isSelected,
                showAsSingleChoice = showAsSingleChoice,
                sectionId = sectionId,
                answerText = answerText
        )

        /**
         * customAnswerText holds the user's typed text, and characterLimit is passed to the text
         * field as its maxLength.
         */
        data class CustomAnswer(
                override val id: String,
                override val isSelected: Boolean,
                override val showAsSingleChoice: Boolean,
                override val sectionId: String? = null,
                override val answerText: String,
                val customAnswerText: String,
                val characterLimit: Int,
        ) : TextAnswerOption(
                id = id,
                isSelected = isSelected,
                showAsSingleChoice = showAsSingleChoice,
                sectionId = sectionId,
                answerText = answerText
        )
    }

    /**
     * Image options always pass showAsSingleChoice = false and no section to the base, so they
     * expose neither property.
     */
    data class ImageAnswerOption(
            val id: String,
            val isSelected: Boolean,
            val image: ImageData,
    ) : AnswerOption(
            id = id,
            isSelected = isSelected,
            showAsSingleChoice = false
    )
}
