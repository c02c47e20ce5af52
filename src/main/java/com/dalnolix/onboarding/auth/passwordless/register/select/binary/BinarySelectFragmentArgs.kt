/*
 * Navigation arguments for the binary-select step, carrying one required step id.
 */
package com.dalnolix.onboarding.auth.passwordless.register.select.binary

import android.os.Bundle
import androidx.navigation.NavArgs

data class BinarySelectFragmentArgs(
  public val stepId: String,
) : NavArgs {

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): BinarySelectFragmentArgs {
      // Sets the bundle's class loader before any value is read from it.
      bundle.classLoader = BinarySelectFragmentArgs::class.java.classLoader
      val __stepId : String?
      if (bundle.containsKey("stepId")) {
        __stepId = bundle.getString("stepId")
        if (__stepId == null) {
          throw IllegalArgumentException("Argument \"stepId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"stepId\" is missing and does not have an android:defaultValue")
      }
      return BinarySelectFragmentArgs(__stepId)
    }
  }
}
