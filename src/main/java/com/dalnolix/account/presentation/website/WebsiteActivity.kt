/*
 * Shows a web page full screen by placing a WebsiteFragment in the activity's content view.
 * createIntent puts the page URL and a toolbar title resource id into the intent extras, and
 * onCreate reads them back to build the fragment.
 */
package com.dalnolix.account.presentation.website

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.annotation.StringRes
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class WebsiteActivity : Hilt_WebsiteActivity() {
    companion object Launcher {
        fun createIntent(context: Context, url: String, @StringRes toolbarTitle: Int): Intent =
            Intent(context, WebsiteActivity::class.java).apply {
                putExtra("url", url)
                putExtra("toolbar_title", toolbarTitle)
            }
    }

    /**
     * The "url" extra must be present, because the !! throws if it is missing. A missing title
     * falls back to 0.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.beginTransaction()
            .add(
                android.R.id.content,
                WebsiteFragment.newInstance(intent.getStringExtra("url")!!, intent.getIntExtra("toolbar_title", 0))
            )
            .commit()
    }
}
