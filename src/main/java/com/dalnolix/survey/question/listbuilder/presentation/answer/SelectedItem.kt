/*
 * A Moshi-serialisable record of one selected entity: uuid and name are required, the image URL is
 * optional and masking defaults to off.
 */
package com.dalnolix.survey.question.listbuilder.presentation.answer

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 1)
data class SelectedItem(
    val uuid: String,
    val name: String,
    val imageUrl: String? = null,
    val imageMasked: Boolean = false
)
