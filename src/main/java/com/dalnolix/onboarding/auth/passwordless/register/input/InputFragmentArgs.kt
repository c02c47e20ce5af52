/*
 * Holds the navigation argument for the input screen and rebuilds it from a Bundle. fromBundle
 * requires a non-null stepId string and throws IllegalArgumentException when the key is missing or
 * its value is null.
 */
package com.dalnolix.onboarding.auth.passwordless.register.input

import android.os.Bundle
import androidx.navigation.NavArgs

data class InputFragmentArgs(
    val stepId: String,
) : NavArgs
{
    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): InputFragmentArgs {
            // Set before reading, so the bundle unpacks with this class's loader.
            bundle.classLoader = InputFragmentArgs::class.java.classLoader
            val __stepId : String?
            if (bundle.containsKey("stepId")) {
                __stepId = bundle.getString("stepId")
                if (__stepId == null) {
                    throw IllegalArgumentException("Argument \"stepId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"stepId\" is missing and does not have an android:defaultValue")
            }
            return InputFragmentArgs(__stepId)
        }
    }
}
