/*
 * Holds an option's ids, its question id and its prompt.
 */
package com.dalnolix.flash.data.cache

data class FlashColumnEntity(
    val generatedOptionId: Int = 0,
    val id: String,
    val questionId: Int,
    val promptEntity: PromptEntity
)
