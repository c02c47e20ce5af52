/*
 * Holds an option's label, uuid and list of SectionVoteEntity, each mapped to a same-named JSON
 * key.
 */
package com.dalnolix.daily.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OptionEntity(
    @Json(name = "label")
    val label: String,
    @Json(name = "sections")
    val sections: List<SectionVoteEntity>,
    @Json(name = "uuid")
    val uuid: String,
)
