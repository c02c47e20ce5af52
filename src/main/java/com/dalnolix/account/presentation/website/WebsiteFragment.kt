/*
 * Shows a web page in a WebView, with a toolbar and a refresh indicator. onCreate asks the view
 * model to load the first URL, and onViewCreated subscribes to its page-load and intent streams.
 * Each page-load request shows the indicator and starts the WebView loading, and the chrome client
 * hides the indicator again at full progress. Link clicks go to the view model, which can emit an
 * intent that this fragment starts. Subscriptions and the WebView are torn down in onDestroyView.
 */
package com.dalnolix.account.presentation.website

import timber.log.Timber

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.StringRes
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.dalnolix.app.extensions.hide
import com.dalnolix.app.extensions.show
import com.dalnolix.databinding.WebRefreshBinding
import com.dalnolix.paidSurvey.presentation.survey.PageLoadRequest
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class WebsiteFragment : WebsiteFragmentBase() {
    companion object FragmentFactory {
        /**
         * A string title stored here takes precedence over the resource id in setupToolbar.
         */
        fun createBundle(url: String, toolbarTitle: String): Bundle = Bundle().apply {
            putString("url", url)
            putString("toolbar_title", toolbarTitle)
        }

        fun newInstance(url: String, @StringRes toolbarTitle: Int): WebsiteFragment =
            WebsiteFragment().apply {
                arguments = createArgs(url, toolbarTitle)
            }

        private fun createArgs(url: String, @StringRes toolbarTitle: Int): Bundle = Bundle().apply {
            putString("url", url)
            putInt("toolbar_title_res_id", toolbarTitle)
        }
    }
    private var _binding: WebRefreshBinding? = null
    /**
     * The binding is valid only between onCreateView and onDestroyView, and any use outside that
     * window throws.
     */
    private val binding get() = _binding!!
    private val viewModel: WebsiteViewModel by viewModels()
    /**
     * Clearing this in onDestroyView, rather than disposing it, leaves it usable for the next
     * view.
     */
    private val disposables = CompositeDisposable()

    /**
     * This runs before any view exists. The page-load subject holds the request until
     * observePageLoadRequests subscribes.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.loadInitialUrl()
    }

    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = WebRefreshBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Subscriptions are cleared and the WebView destroyed while the binding is still set. _binding
     * is nulled last.
     */
    public override fun onDestroyView() {
        disposables.clear()
        binding.webView.destroy()
        super.onDestroyView()
        _binding = null
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupToolbar()
        setupWebView()
        observePageLoadRequests()
        observeIntents()
    }

    private fun showRefreshing() {
        binding.refreshView.apply {
            show()
            start()
        }
    }

    /**
     * The subject replays its latest request to each new subscriber, so a recreated view loads the
     * page again.
     */
    private fun observePageLoadRequests() {
        disposables.add(viewModel.pageLoadSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::handlePageLoadRequest))
    }

    /**
     * If startActivity throws, for example when no app can handle the URI, the error lambda logs
     * it and this subscription ends.
     */
    private fun observeIntents() {
        disposables.add(viewModel.intentSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { intent -> startActivity(intent) },
                { throwable -> Timber.e(throwable) }
            ))
    }

    private fun handlePageLoadRequest(request: PageLoadRequest) {
        showRefreshing()
        binding.webView.loadUrl(request.url, request.headerMap)
    }

    private fun hideRefreshing() {
        binding.refreshView.apply {
            stop()
            hide()
        }
    }

    /**
     * A string title from createBundle wins, and otherwise the resource id from newInstance is
     * used. navigateUp throws IllegalStateException when there is no NavController, as under
     * WebsiteActivity, so the activity is finished instead.
     */
    private fun setupToolbar() {
        binding.toolbar.apply {
            requireArguments().getString("toolbar_title")?.let { setTitle(it) }
                ?: setTitle(requireArguments().getInt("toolbar_title_res_id"))
            setNavigationOnClickListener {
                try {
                    findNavController().navigateUp()
                } catch (e: IllegalStateException) {
                    activity?.finish()
                }
            }
        }
    }

    /**
     * Both overloads hand the decision to the view model. Returning true stops the WebView from
     * loading the URL, and returning false lets it load.
     */
    private fun setupWebView() {
        binding.webView.apply {
            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean =
                    viewModel.shouldOverrideUrl(Uri.parse(url))

                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean =
                    viewModel.shouldOverrideUrl(request?.url)
            }

            webChromeClient = object : WebChromeClient() {
                // A progress of 100 marks the page as fully loaded, and only then is the indicator
                // hidden.
                private val progressComplete = 100
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    if (newProgress == progressComplete) {
                        hideRefreshing()
                    }
                }
            }

            with(settings) {
                domStorageEnabled = true
                javaScriptEnabled = true
            }
        }
    }
}
