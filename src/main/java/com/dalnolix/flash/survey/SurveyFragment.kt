/*
 * Shows a survey as a Compose screen. The view model's state is rendered by SurveyContent, and
 * each user event is passed through SurveyInteractionHandler to the view model or to closing the
 * activity. The survey is started in onCreate, before the view exists, and video is stopped on
 * pause and resumed on resume.
 */
package com.dalnolix.flash.survey

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.dalnolix.app.JsonConfigLoader
import com.dalnolix.flash.composables.LocalTintable
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SurveyFragment : SurveyBaseFragment() {

    @Inject
    lateinit var lottieTintableCompose: JsonConfigLoader

    private val viewModel by viewModels<SurveyViewModel>()

    /**
     * Lazy, so the handler and its ActivityFinisher are first built during composition, when the
     * fragment is already attached and activity is set.
     */
    private val controller by lazy {
        SurveyInteractionHandler(viewModel, ActivityFinisher(activity))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // Each new state emission recomposes the screen.
                val state by viewModel.state.collectAsState()
                // Composables below read the injected loader through LocalTintable.
                CompositionLocalProvider(LocalTintable provides lottieTintableCompose) {
                    SurveyContent(onInteraction = controller::handleInteraction, state = state)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the arguments bundle or its "surveyId" string is missing.
        viewModel.startSurvey(requireArguments().getString("surveyId")!!)
    }

    override fun onPause() {
        super.onPause()
        viewModel.stopVideo()
    }

    override fun onResume() {
        super.onResume()
        viewModel.resumeVideo()
    }

    companion object

}
