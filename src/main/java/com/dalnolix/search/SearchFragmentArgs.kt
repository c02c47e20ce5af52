/*
 * Rebuilds the fragment's navigation arguments from a Bundle. The integer under "searchType" is
 * required, and a missing key ends in IllegalArgumentException.
 */
package com.dalnolix.search

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class SearchFragmentArgs(
  val searchType: Int
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SearchFragmentArgs {
      bundle.classLoader = SearchFragmentArgs::class.java.classLoader
      // Checked first because getInt yields 0 for a missing key, which would hide that the key is
      // absent.
      return if (bundle.containsKey("searchType")) {
        val searchType : Int = bundle.getInt("searchType")
        SearchFragmentArgs(searchType)
      } else {
        throw IllegalArgumentException("Required argument \"searchType\" is missing and does not have an android:defaultValue")
      }
    }
  }
}
