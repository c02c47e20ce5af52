/*
 * Chooses the Compose keyboard for each input type, and the when lists every type with no else
 * branch, so a new type fails to compile until it is mapped here.
 */
package com.dalnolix.onboarding.auth.passwordless

import androidx.compose.ui.text.input.KeyboardType
import com.dalnolix.onboarding.data.model.InputType

class KeyboardTypeMapper {
    fun toKeyboardType(inputType: InputType): KeyboardType = when (inputType) {
        InputType.BinarySelect -> KeyboardType.Text

        InputType.Date -> KeyboardType.Text

        InputType.Email -> KeyboardType.Email

        InputType.Hidden -> KeyboardType.Text

        InputType.Number -> KeyboardType.Number

        InputType.Phone -> KeyboardType.Phone

        InputType.Select -> KeyboardType.Text

        InputType.Text -> KeyboardType.Text
    }
}
