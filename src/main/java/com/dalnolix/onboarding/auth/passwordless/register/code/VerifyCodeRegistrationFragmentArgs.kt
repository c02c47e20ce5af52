/*
 * Holds the code verification screen's navigation arguments and rebuilds them from a Bundle,
 * requiring a non-null stepId string.
 */
package com.dalnolix.onboarding.auth.passwordless.register.code

import android.os.Bundle
import androidx.navigation.NavArgs

data class VerifyCodeRegistrationFragmentArgs(
    val stepId: String,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VerifyCodeRegistrationFragmentArgs {
            // The class loader is set before reading so the bundle can unparcel its contents with
            // this app's classes.
            bundle.setClassLoader(VerifyCodeRegistrationFragmentArgs::class.java.classLoader)
            val __stepId : String?
            if (bundle.containsKey("stepId")) {
                __stepId = bundle.getString("stepId")
                if (__stepId == null) {
                    throw IllegalArgumentException("Argument \"stepId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"stepId\" is missing and does not have an android:defaultValue")
            }
            return VerifyCodeRegistrationFragmentArgs(__stepId)
        }
    }
}
