/*
 * Moshi adapter that converts InputType values to and from their JSON strings; toJson and fromJson
 * use the same eight string pairs in opposite directions.
 */
package com.dalnolix.network.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.dalnolix.onboarding.data.model.InputType
import timber.log.Timber

class InputTypeAdapter {

    @ToJson
    fun toJson(inputType: InputType): String {
        // The when has no else, so adding an InputType case breaks compilation until a string for
        // it is added here.
        return when (inputType) {
            InputType.Text -> "text"
            InputType.Number -> "number"
            InputType.BinarySelect -> "single_select_binary"
            InputType.Select -> "select"
            InputType.Hidden -> "hidden"
            InputType.Date -> "date"
            InputType.Email -> "email"
            InputType.Phone -> "phone"
        }
    }

    @FromJson
    fun fromJson(type: String): InputType {
        return when (type) {
            "text" -> InputType.Text
            "number" -> InputType.Number
            "single_select_binary" -> InputType.BinarySelect
            "select" -> InputType.Select
            "hidden" -> InputType.Hidden
            "date" -> InputType.Date
            "email" -> InputType.Email
            "phone" -> InputType.Phone
            else -> {
                // An unrecognized string, such as "checkbox", is logged and decoded as Text, so
                // the surrounding parse does not fail.
                Timber.d("Unknown input type: $type")
                InputType.Text // Default to Text for unknown types
            }
        }
    }
}
