/*
 * Reads the opinion details screen's arguments back out of a Bundle: a required opinion uuid and
 * two flags, respond and popToHome.
 */
package com.dalnolix.opinion.opiniondetails

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class OpinionDetailsFragmentArgs(
  val opinionUuid: String,
  val respond: Boolean,
  val popToHome: Boolean
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): OpinionDetailsFragmentArgs {
      // Set before any get so that the bundle reads its values with this class's loader.
      bundle.setClassLoader(OpinionDetailsFragmentArgs::class.java.classLoader)
      // A missing key and a key holding null both throw IllegalArgumentException, because
      // opinionUuid has no default.
      val __opinionUuid : String?
      if (bundle.containsKey("opinionUuid")) {
        __opinionUuid = bundle.getString("opinionUuid")
        if (__opinionUuid == null) {
          throw IllegalArgumentException("Argument \"opinionUuid\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"opinionUuid\" is missing and does not have an android:defaultValue")
      }
      val __respond : Boolean
      // Absent flags fall back to false, so a bundle holding only opinionUuid yields respond=false
      // and popToHome=false.
      if (bundle.containsKey("respond")) {
        __respond = bundle.getBoolean("respond")
      } else {
        __respond = false
      }
      val __popToHome : Boolean
      if (bundle.containsKey("popToHome")) {
        __popToHome = bundle.getBoolean("popToHome")
      } else {
        __popToHome = false
      }
      return OpinionDetailsFragmentArgs(__opinionUuid, __respond, __popToHome)
    }
  }
}
