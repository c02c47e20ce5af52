/*
 * Describes the answer sent for one survey screen: a base class with a required screen id and one
 * nullable field for each answer kind, plus data subclasses for multi-select, ranking, text and
 * grid answers.
 */
package com.dalnolix.direct.data.remote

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

    /**
     * Each subclass hands only screenId to the base constructor, so the base backing fields stay
     * null, and the overriding properties supply what readers see.
     */
    data class MultiSelect(
        override val screenId: String,
        override val selectedOptions: List<String>,
        override val customAnswer: String?
    ) : AnswerBody(screenId)

    /**
     * orderedOptions has no base-class property, so the adapter writes it only through its Ranking
     * check.
     */
    data class Ranking(
        override val screenId: String,
        @Json(name = "orderedOptions") val orderedOptions: List<String>
    ) : AnswerBody(screenId)

    data class Text(
        override val screenId: String,
        override val answer: String
    ) : AnswerBody(screenId)

    data class Grid(
        override val screenId: String,
        override val cells: List<Cell>
    ) : AnswerBody(screenId) {

        @JsonClass(generateAdapter = true)
        data class Cell(
            @Json(name = "rowId") val rowId: String,
            @Json(name = "columnId") val columnId: String
        )
    }
}
