/*
 * Converts a cached prompt entity into a Prompt, chosen by its type string. Formatting styles are
 * passed through unchanged.
 */
package com.dalnolix.flash.survey

import com.dalnolix.flash.data.cache.PromptEntity
import com.dalnolix.flash.survey.Prompt.ImagePrompt
import com.dalnolix.flash.survey.Prompt.InstructionPrompt
import com.dalnolix.flash.survey.Prompt.TextPrompt

class PromptMapper {
    /**
     * "text" and "instructionText" need non-null text, and "image" needs imageLink and imageRatio;
     * a missing value throws NullPointerException.
     */
    fun toPrompt(prompt: PromptEntity): Prompt =
        when (prompt.type) {
            "text" -> {
                TextPrompt(
                    text = prompt.text!!,
                    textFormattingStyles = prompt.textFormattingStyles
                )
            }
            "image" -> {
                ImagePrompt(
                    ImageData(
                        url = prompt.imageLink!!,
                        ratio = prompt.imageRatio!!,
                        caption = prompt.caption
                    )
                )
            }
            "instructionText" -> {
                InstructionPrompt(
                    text = prompt.text!!,
                    textFormattingStyles = prompt.textFormattingStyles
                )
            }
            else -> throw IllegalArgumentException("Prompt type not yet implemented: ${prompt.type}")
        }
}
