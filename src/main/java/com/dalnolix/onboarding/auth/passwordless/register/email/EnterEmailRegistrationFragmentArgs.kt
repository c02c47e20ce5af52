/*
 * Builds the typed navigation arguments for the email step from a Bundle, where stepId is required
 * and must be non-null.
 */
package com.dalnolix.onboarding.auth.passwordless.register.email

import android.os.Bundle
import androidx.navigation.NavArgs

data class EnterEmailRegistrationFragmentArgs(
    val stepId: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EnterEmailRegistrationFragmentArgs {
            bundle.classLoader = EnterEmailRegistrationFragmentArgs::class.java.classLoader
            // A missing key and a key holding null fail with different messages, because
            // containsKey separates the two cases before the value is read.
            val stepId: String? = if (bundle.containsKey("stepId")) {
                bundle.getString("stepId")
            } else {
                throw IllegalArgumentException("Required argument \"stepId\" is missing and does not have an android:defaultValue")
            }
            return stepId?.let { EnterEmailRegistrationFragmentArgs(it) }
                ?: throw IllegalArgumentException("Argument \"stepId\" is marked as non-null but was passed a null value.")
        }
    }
}
