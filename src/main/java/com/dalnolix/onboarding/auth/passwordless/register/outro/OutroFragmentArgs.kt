/*
 * Holds the outro step's identifier and rebuilds it from a navigation argument Bundle, rejecting a
 * missing or null value.
 */
package com.dalnolix.onboarding.auth.passwordless.register.outro

import android.os.Bundle
import androidx.navigation.NavArgs

data class OutroFragmentArgs(
    val stepId: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OutroFragmentArgs {
            // Set before reading so the bundle can unparcel its contents with this class's loader.
            bundle.setClassLoader(OutroFragmentArgs::class.java.classLoader)
            // A missing key and a key mapped to null both throw IllegalArgumentException, so a
            // returned instance always has a non-null stepId.
            val __stepId : String?
            if (bundle.containsKey("stepId")) {
                __stepId = bundle.getString("stepId")
                if (__stepId == null) {
                    throw IllegalArgumentException("Argument \"stepId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"stepId\" is missing and does not have an android:defaultValue")
            }
            return OutroFragmentArgs(__stepId)
        }
    }
}
