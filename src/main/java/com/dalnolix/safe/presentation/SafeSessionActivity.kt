package com.dalnolix.safe.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dalnolix.databinding.SafeSessionBinding
import com.dalnolix.safe.model.SafeSession

/**
 * Hosts the safe session screen.
 *
 * The [SafeSession] to run is passed as an Intent extra; use [createIntent] to build the Intent.
 */

class SafeSessionActivity : SafeBaseActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(SafeSessionBinding.inflate(layoutInflater).root)
    }

    companion object {
        fun createIntent(context: Context, session: SafeSession): Intent {
            return Intent(context, SafeSessionActivity::class.java).apply {
                // The key "sS" must match the one SafeSessionFragment reads the session back with.
                // A mismatch gives a null session and a failed start.
                putExtra("sS", session)
            }
        }
    }



}
