/*
 * Maps each input type to an integer flag value, and the email entry's comment names the constants
 * it combines.
 */
package com.dalnolix.onboarding.auth.passwordless

import com.dalnolix.onboarding.data.model.InputType

class InputTypeFlags {
    fun flagsFor(inputType: InputType): Int {
        return when (inputType) {
            InputType.Number -> 2
            InputType.Email -> 33 // TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            InputType.Phone -> 3
            InputType.Text, InputType.Date -> 1
            else -> 1 // Default to text input
        }
    }
}
