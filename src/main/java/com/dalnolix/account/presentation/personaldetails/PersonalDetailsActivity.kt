/*
 * Activity whose onCreate only inflates the placeholder binding and sets its root as the content
 * view. The companion's createIntent builds an explicit Intent that targets this class from any
 * Context.
 */
package com.dalnolix.account.presentation.personaldetails

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dalnolix.databinding.PlaceholderBinding

class PersonalDetailsActivity : Hilt_PersonalDetailsActivity() {
  companion object {

    fun createIntent(context: Context): Intent {
      return Intent(context, PersonalDetailsActivity::class.java)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val binding = PlaceholderBinding.inflate(layoutInflater)
    setContentView(binding.root)
  }
}
