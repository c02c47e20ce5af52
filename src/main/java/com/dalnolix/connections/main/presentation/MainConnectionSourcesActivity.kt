/*
 * Inflates a view-binding layout as the whole content view, and its Launcher companion builds an
 * explicit Intent that targets this activity class.
 */
package com.dalnolix.connections.main.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dalnolix.databinding.MainConnectionSourcesBinding

class MainConnectionSourcesActivity : BaseActivity() {
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		
		setContentView(MainConnectionSourcesBinding.inflate(layoutInflater).root)
	}
	
	companion object Launcher {
		fun createIntent(context: Context): Intent {
			return Intent(context, MainConnectionSourcesActivity::class.java)
		}
	}
}
