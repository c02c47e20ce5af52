/*
 * Starts the init activity from the injected context, using the intent that InitActivity builds.
 */
package com.dalnolix.app.logout

import android.content.Context
import com.dalnolix.init.InitActivity

class InitialFlowLauncher(
  private val context: Context,
) {

  fun startInitActivity() {
    val intent = InitActivity.createIntent(context)
    context.startActivity(intent)
  }
}
