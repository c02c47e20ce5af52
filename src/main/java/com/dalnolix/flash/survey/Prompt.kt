/*
 * Lists the prompt shapes a survey can show: plain text, an image, or instruction text.
 * PromptMapper builds them.
 */
package com.dalnolix.flash.survey

sealed class Prompt {
    @Suppress("unused")
    data class TextPrompt(
        val text: String,
        val textFormattingStyles: List<*>? = null
    ) : Prompt()

    data class ImagePrompt(
        val image: ImageData
    ) : Prompt()

    @Suppress("unused")
    data class InstructionPrompt(
        val text: String,
        val textFormattingStyles: List<*>?
    ) : Prompt()
}
