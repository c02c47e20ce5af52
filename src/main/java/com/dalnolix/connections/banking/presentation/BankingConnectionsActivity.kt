/*
 * Shows the banking connections screen by inflating its view binding in onCreate and setting the
 * binding's root as the content view.
 */
package com.dalnolix.connections.banking.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dalnolix.databinding.ActivityBankingConnectionsBinding

class BankingConnectionsActivity : BaseBankingConnectionsActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(ActivityBankingConnectionsBinding.inflate(layoutInflater).root)
    }
    companion object {
        /**
         * Builds an explicit intent that opens this activity from any context.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, BankingConnectionsActivity::class.java)
        }
    }
}
