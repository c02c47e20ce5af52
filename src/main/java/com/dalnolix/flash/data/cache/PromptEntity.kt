/*
 * Holds one prompt's text, image link, ratio and caption, plus optional bold and italic index
 * ranges whose nested types carry Moshi-generated adapters.
 */
package com.dalnolix.flash.data.cache

import com.squareup.moshi.JsonClass

data class PromptEntity(

    val generatedPromptId: Int = 0,

    val parentQuestionId: Int,
    val type: String,
    val text: String? = null,
    val imageLink: String? = null,
    val imageRatio: Float? = null,
    val caption: String? = null,
    val textFormattingStyles: List<TextFormattingStyle>? = null
) {
    /**
     * Either list may be absent and stays null by default.
     */
    @JsonClass(generateAdapter = true)
    data class TextFormattingStyle(
        val bold: List<Range>? = null,
        val italic: List<Range>? = null
    )

    @JsonClass(generateAdapter = true)
    data class Range(
        val startIndex: Int,
        val endIndex: Int
    )
}
