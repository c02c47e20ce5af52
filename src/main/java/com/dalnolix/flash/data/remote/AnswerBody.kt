/*
 * Holds the answer sent for one screen. The base class carries every field as nullable with null
 * defaults. Each subclass passes only screenId to the base and overrides the open properties its
 * kind fills, so code that reads the base properties gets the subclass values.
 */
package com.dalnolix.flash.data.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class AnswerBody(
    @Json(name = "screenId") open val screenId: String,
    @Json(name = "selectedOptions") open val selectedOptions: List<String>? = null,
    @Json(name = "customAnswer") open val customAnswer: String? = null,
    @Json(name = "answer") open val answer: String? = null,
    @Json(name = "cells") open val cells: List<Grid.Cell>? = null
) {
    data class Grid(
        override val screenId: String,
        override val cells: List<Cell>
    ): AnswerBody(screenId) {
        @JsonClass(generateAdapter = true)
        data class Cell(
            @Json(name = "rowId") val rowId: String,
            @Json(name = "columnId") val columnId: String
        )
    }
    data class MultiSelect(
        override val screenId: String,
        override val selectedOptions: List<String>,
        override val customAnswer: String?
    ) : AnswerBody(screenId)
    /**
     * orderedOptions has no base field, so AnswerBodyJsonAdapter writes it only after checking for
     * a Ranking.
     */
    data class Ranking(
        override val screenId: String,
        @Json(name = "orderedOptions") val orderedOptions: List<String>
    ) : AnswerBody(screenId)
    data class Text(override val screenId: String, override val answer: String) : AnswerBody(screenId)
}
