/*
 * Hosts a paid survey in a WebView whose loading is driven by PaidSurveyViewModel. onCreate sets
 * up the toolbar and WebView, starts the view model, then collects two flows: page load requests
 * show the spinner, load the URL and report back through onPageLoaded, while survey-finished
 * events stop loading, show the completion view and close the screen. In-page navigations are
 * passed to onUrlChanged, and the refresh menu item calls refresh.
 */
package com.dalnolix.paidSurvey.presentation.survey

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import com.dalnolix.app.extensions.gone
import com.dalnolix.app.extensions.launchOnLifecycle
import com.dalnolix.app.extensions.setStatusBarColor
import com.dalnolix.app.extensions.visible
import com.dalnolix.databinding.ActivityPaidSurveyBinding
import com.dalnolix.mobile.online.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class PaidSurveyActivity : Hilt_PaidSurveyActivity() {
    private lateinit var binding: ActivityPaidSurveyBinding

    private val viewModel: PaidSurveyViewModel by viewModels()

    companion object {
        // Puts the URL and the notification flag as extras under the keys "url" and
        // "is_opened_from_notification".
        fun createIntent(
            context: Context,
            url: String,
            isOpenedFromNotification: Boolean = false,
            visa: String? = null
        ): Intent {
            return Intent(context, PaidSurveyActivity::class.java).apply {
                putExtra("url", url)
                putExtra("is_opened_from_notification", isOpenedFromNotification)
                // The "visa" extra is added only when a value is given, so it is absent rather
                // than null otherwise.
                visa?.run {
                    putExtra("visa", this)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPaidSurveyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar()
        setupWebView()
        viewModel.start()
        collectSurveyState()
        collectPageLoadRequests()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.website, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the refresh item is handled here; every other item, including the up button, goes
        // to the default handling.
        return if (item.itemId == R.id.refresh) {
            viewModel.refresh()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    private fun setupToolbar() {
        setStatusBarColor(R.color.white)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun setupWebView() {
        with(binding.webView) {
            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {
                    // A null request still reports a value, because Kotlin's toString on null
                    // returns "null". Returning false lets the WebView load the URL itself.
                    viewModel.onUrlChanged(request?.url.toString())
                    return false
                }
            }

            webChromeClient = object : WebChromeClient() {
                private val fullProgress = 100
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    // Intermediate progress values are ignored, so the spinner stays until the
                    // page reports 100.
                    if (newProgress == fullProgress) {
                        hideProgress()
                    }
                }
            }

            settings.apply {
                domStorageEnabled = true
                javaScriptEnabled = true
            }
        }
    }

    private fun handlePageLoadRequest(request: PaidSurveyLoadRequest) {
        showProgress()
        binding.webView.loadUrl(request.url)
        // loadUrl only starts an asynchronous load, so this runs before the page has actually
        // finished.
        viewModel.onPageLoaded()
    }

    private fun showProgress() {
        with(binding.refreshView) {
            visible()
            startRefreshing()
        }
    }

    private fun hideProgress() {
        with(binding.refreshView) {
            stopRefreshing()
            gone()
        }
    }

    /**
     * Passes Lifecycle.State.STARTED, a later state than the CREATED used for page loads.
     */
    private fun collectSurveyState() = launchOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.surveyFinished().collect {
            // Stops any page still loading before the completion view is shown.
            binding.webView.stopLoading()
            awaitSurveyFinished(it)
        }
    }

    private fun collectPageLoadRequests() = launchOnLifecycle(Lifecycle.State.CREATED) {
        // Only requests whose flag is not set are loaded
        viewModel.pageLoadRequests()
            .filter { !it.isNotConsumed }
            .onEach(::handlePageLoadRequest)
            .collect()
    }

    private suspend fun awaitSurveyFinished(finished: SurveyFinished) {
        // awaitSurveyFinished is a suspend function, so finishSurvey runs only after show returns.
        binding.surveyCompleteView.show(finished)
        finishSurvey()
    }

    private fun finishSurvey() {
        binding.webView.gone()
        finish()
        // Passes 0 for the enter animation and fades this screen out on exit.
        overridePendingTransition(0, android.R.anim.fade_out)
    }
}
