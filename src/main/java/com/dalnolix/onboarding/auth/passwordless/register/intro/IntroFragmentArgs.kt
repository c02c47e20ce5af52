/*
 * Holds the required stepId navigation argument and rebuilds it from a Bundle, throwing
 * IllegalArgumentException when the key is absent or maps to null.
 */
package com.dalnolix.onboarding.auth.passwordless.register.intro

import android.os.Bundle
import androidx.navigation.NavArgs

data class IntroFragmentArgs(
    val stepId: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): IntroFragmentArgs {
            // The class loader is set before any read so that bundle values unparcel with this
            // class's loader.
            bundle.classLoader = IntroFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("stepId")) {
                throw IllegalArgumentException("Required argument \"stepId\" is missing and does not have an android:defaultValue")
            } else {
                val stepId: String? = bundle.getString("stepId")
                if (stepId != null) {
                    return IntroFragmentArgs(stepId)
                } else {
                    throw IllegalArgumentException("Argument \"stepId\" is marked as non-null but was passed a null value.")
                }
            }
        }
    }
}
