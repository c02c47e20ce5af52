/*
 * Hosts the answer feed screen. It reads a survey uuid from the launching intent, starts
 * AnswerFeedViewModel with it, and wires a QuestionViewFactory, an AnswerFeedPresenter over
 * binding.feedView and an AnswerPresenter around that ViewModel. Question views launch other
 * activities through activityLauncher, whose results go back to the presenter. onDestroy tears all
 * of this down.
 */
package com.dalnolix.feed.presentation.answer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.squareup.moshi.Moshi
import com.dalnolix.ColorResources
import com.dalnolix.app.AssetReader
import com.dalnolix.app.ViewModelLocator
import com.dalnolix.app.extensions.addStatusBarPadding
import com.dalnolix.app.extensions.setImmersiveMode
import com.dalnolix.app.extensions.tintNavigationIcon
import com.dalnolix.databinding.RubberFeedBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class FeedActivity : Hilt_FeedActivity() {

    private lateinit var binding: RubberFeedBinding

    private val viewModel by viewModels<AnswerFeedViewModel>()

    @Inject
    lateinit var viewModelProvider: ViewModelLocator

    @Inject
    lateinit var textFileReader: AssetReader

    @Inject
    lateinit var moshi: Moshi

    @Inject
    lateinit var eventsTracker: AnswerEventLogger

    private lateinit var feedController: AnswerFeedPresenter

    private lateinit var feedModelBinder: AnswerPresenter

    /**
     * Throws if the intent lacks the extra; createIntent is the shown way to supply it.
     */
    private val suuid: String by lazy {
        intent.getStringExtra(EXTRA_SUUID)!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RubberFeedBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        setImmersiveMode()
        binding.toolbar.addStatusBarPadding()

        // Called on every onCreate; the ViewModel ignores every call after the first, so a
        // configuration change keeps the loaded feed.
        viewModel.start(suuid)
        val questionViewFactory = QuestionViewFactory(
            this, viewModelProvider, FeedMode.FEED,
            resultCallback = { navIntent -> activityLauncher.launch(navIntent) }
        )
        feedController = AnswerFeedPresenter(
            binding.feedView, viewModel,
            questionViewFactory, eventsTracker = eventsTracker,
            style = FeedMode.FEED, textFileReader = textFileReader, moshi = moshi
        )
        // feedController has to be built before this line, since AnswerPresenter receives it.
        feedModelBinder = AnswerPresenter(viewModel, feedController, this)
        feedModelBinder.start()
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.tintNavigationIcon(ColorResources.toolbarIconTint)
        binding.toolbar.setNavigationOnClickListener { finish() }
    }

    /**
     * Registered in a property initializer, so registration happens during construction and before
     * the activity starts, as the Activity Result API requires.
     */
    private val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        feedController.onReenterResult(result.resultCode, result.data)
    }

    override fun onDestroy() {
        // Clears the moving state in the ViewModel, which outlives the activity across
        // configuration changes, before the presenters are released.
        viewModel.stop()
        feedController.dispose()
        feedModelBinder.stop()
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_SUUID = "suuid"

        fun createIntent(context: Context, uuid: String): Intent {
            val intent = Intent(context, FeedActivity::class.java)
            intent.putExtra(EXTRA_SUUID, uuid)
            return intent
        }
    }
}
