/*
 * Shows a survey page in a WebView and reacts to two flows from SurveyViewModel. Load requests
 * show the refresh indicator and load a URL. Finish signals stop loading, then either play a
 * completion sequence or close the screen. onCreate inflates the binding and configures the
 * WebView before either collector starts, because both handlers use binding.webView. The page's
 * file inputs open a multi-media picker, and its result goes back through the WebView callback
 * that was stored.
 */
package com.dalnolix.paidSurvey.presentation.survey

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import com.dalnolix.ColorResources
import com.dalnolix.ResMenus
import com.dalnolix.ViewIds
import com.dalnolix.app.extensions.hide
import com.dalnolix.app.extensions.launchWhenState
import com.dalnolix.app.extensions.setTransparentStatusBar
import com.dalnolix.app.extensions.show
import com.dalnolix.databinding.PaidSurveyCompleteBinding
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach

class WebSurveyActivity : Hilt_WebSurveyActivity() {
    companion object {
        /**
         * surveyType is stored as its enum name string, and the "visa" extra is omitted entirely
         * rather than stored as null when not given.
         */
        fun createIntent(
            context: Context,
            url: String,
            surveyType: SurveyViewModel.SurveyType,
            isOpenedFromNotification: Boolean = false,
            visa: String? = null
        ): Intent {
            return Intent(context, WebSurveyActivity::class.java).apply {
                putExtra("url", url)
                putExtra("is_opened_from_notification", isOpenedFromNotification)
                putExtra("survey_type", surveyType.name)
                if (visa != null) {
                    putExtra("visa", visa)
                }
            }
        }
    }

    private lateinit var binding: PaidSurveyCompleteBinding
    private val viewModel: SurveyViewModel by viewModels()
    /**
     * Set in onShowFileChooser and read in deliverPickedUris, which links the page's file request
     * to the picker result that arrives later.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Starts false with each new activity instance, while the view model can outlive it, so a
     * request already marked handled is still loaded once into the new WebView.
     */
    private var hasLoadedPage = false

    /**
     * registerForActivityResult has to run before the activity reaches CREATED, which is why the
     * launcher is a field initializer.
     */
    private val pickMediaLauncher = registerForActivityResult(
        ActivityResultContracts.PickMultipleVisualMedia(),
        ::deliverPickedUris
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PaidSurveyCompleteBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar()
        setupWebView()

        viewModel.initialize()
        collectSurveyState()
        collectLoadRequests()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(ResMenus.webSurvey, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == ViewIds.closeSurveyItem) {
            closeSurvey()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    private fun setupToolbar() {
        setTransparentStatusBar(ColorResources.color24)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() = with(binding.webView) {
        webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // Returning false lets the WebView load the link itself, and the view model only
                // gets told which URL was opened.
                viewModel.openUrl(request?.url.toString())
                return false
            }
        }

        webChromeClient = object : WebChromeClient() {
            private val completeProgress = 100

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // Only the exact value 100 hides the indicator, and intermediate progress values
                // are ignored.
                if (newProgress == completeProgress) {
                    stopRefreshing()
                }
            }

            override fun onShowFileChooser(
                view: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                // The picked media are handed to this callback once the picker returns
                this@WebSurveyActivity.filePathCallback = filePathCallback
                pickMediaLauncher.launch(PickVisualMediaRequest())
                // Returning true takes ownership of the callback, so the page waits until
                // deliverPickedUris answers it.
                return true
            }
        }

        settings.domStorageEnabled = true
        settings.javaScriptEnabled = true
    }

    /**
     * A cancelled picker yields an empty list, which is delivered as an empty array.
     */
    private fun deliverPickedUris(uris: List<@JvmSuppressWildcards Uri>) {
        filePathCallback?.onReceiveValue(uris.toTypedArray())
    }

    private fun collectLoadRequests() = launchWhenState(Lifecycle.State.CREATED) {
        // A request passes if it is unhandled or if this instance has loaded nothing yet:
        // handled=true with hasLoadedPage=false passes, and handled=true with hasLoadedPage=true
        // is dropped.
        viewModel.getPageStateFlow()
            .filterNotNull()
            .filter { !it.handled || !hasLoadedPage }
            .onEach(::handlePageLoadRequest)
            .collect()
    }

    private fun startRefreshing() {
        binding.refreshView.apply {
            show()
            start()
        }
    }

    private fun stopRefreshing() {
        binding.refreshView.apply {
            stop()
            hide()
        }
    }

    /**
     * Collects only from STARTED, so a finish signal waits until the screen is visible before its
     * sequence plays.
     */
    private fun collectSurveyState() = launchWhenState(Lifecycle.State.STARTED) {
        viewModel.getFinishSignalFlow().filterNotNull().collect(::handleSurveyState)
    }

    private suspend fun handleSurveyState(state: PaidSurveyResult) = with(binding.webView) {
        // The page stops loading first, so it doesn't keep running behind the completion overlay
        // or during closing.
        stopLoading()

        when (state) {
            is PaidSurveyResult.PaidSurveyFinished -> handleSurveyFinished(state)
            PaidSurveyResult.PaidSurveyIdle -> closeSurvey()
        }
    }

    private suspend fun handleSurveyFinished(
        finished: PaidSurveyResult.PaidSurveyFinished
    ) = with(binding) {
        surveyComplete.show()
        surveyComplete.playCompleteSequence(finished)
        // Runs only after playCompleteSequence has returned, so the sequence is shown before the
        // activity finishes.
        closeSurvey()
    }

    private fun handlePageLoadRequest(request: PaidSurveyLoadRequest) {
        // Set before loading so that later replays of a handled request are filtered out.
        hasLoadedPage = true
        startRefreshing()
        binding.webView.loadUrl(request.url)
        viewModel.showWebView()
    }

    private fun closeSurvey() {
        binding.webView.hide()
        finish()
        // Passing 0 as the enter animation leaves only the fade-out when the screen closes.
        overridePendingTransition(0, android.R.anim.fade_out)
    }
}
