/*
 * Navigation arguments for the dropdown screen, carrying the single required stepId read from a
 * Bundle.
 */
package com.dalnolix.onboarding.auth.passwordless.register.select.dropdown

import android.os.Bundle
import androidx.navigation.NavArgs

data class DropdownSelectFragmentArgs(val stepId: String) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): DropdownSelectFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any value is read.
            bundle.classLoader = DropdownSelectFragmentArgs::class.java.classLoader
            // Fails fast with IllegalArgumentException when the key is absent or holds null, so
            // the screen never gets an empty step id.
            return if (!bundle.containsKey("stepId")) {
                throw IllegalArgumentException("Required argument \"stepId\" is missing and does not have an android:defaultValue")
            } else {
                val stepId = bundle.getString("stepId")
                    ?: throw IllegalArgumentException("Argument \"stepId\" is marked as non-null but was passed a null value.")
                DropdownSelectFragmentArgs(stepId)
            }
        }

    }
}
