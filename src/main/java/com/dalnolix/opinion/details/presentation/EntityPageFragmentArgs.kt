/*
 * Reads the entity page arguments out of a navigation Bundle and throws IllegalArgumentException
 * when a required key is absent.
 */
package com.dalnolix.opinion.details.presentation

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class EntityPageFragmentArgs(
    val entityUuid: String,
    val url: String?
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): EntityPageFragmentArgs {
      bundle.classLoader = EntityPageFragmentArgs::class.java.classLoader
      val __entityUuid : String?
      if (bundle.containsKey("entityUuid")) {
        __entityUuid = bundle.getString("entityUuid")
        if (__entityUuid == null) {
          throw IllegalArgumentException("Argument \"entityUuid\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"entityUuid\" is missing and does not have an android:defaultValue")
      }
      val __url : String?
      if (bundle.containsKey("url")) {
        __url = bundle.getString("url")
      } else {
        throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
      }
      return EntityPageFragmentArgs(__entityUuid, __url)
    }
  }
}
