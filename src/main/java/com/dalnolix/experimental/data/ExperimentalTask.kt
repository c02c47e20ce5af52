/*
 * Holds one task's url and a dismissed flag that defaults to false when omitted.
 */
package com.dalnolix.experimental.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExperimentalTask(
    val url: String,
    val dismissed: Boolean = false
)
