/*
 * Hosts the personal details screen in a ComposeView and connects its Compose UI to
 * PersonalDetailsViewModel. The view model's uiStateFlow is collected as Compose state, and each
 * UI callback is forwarded to it: field edits go to updateField, the button goes to
 * savePersonalDetails, and dismissing the snackbar goes to loadPersonalDetails. Back navigation
 * finishes the hosting activity instead of popping a back stack.
 */
package com.dalnolix.account.presentation.personaldetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.squareup.moshi.Moshi
import com.dalnolix.app.AssetReader
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode

@AndroidEntryPoint
class PersonalDetailsFragment : Hilt_PersonalDetailsFragment() {

    @Inject
    lateinit var moshi: Moshi

    @Inject
    lateinit var assetReader: AssetReader

    /**
     * Resolves to the fragment itself, so the view model is scoped to this fragment's
     * ViewModelStore and not to the activity's.
     */
    private val owner: ViewModelStoreOwner by lazy(LazyThreadSafetyMode.NONE) { this }
    /**
     * Creates the view model lazily on first access. Because owner is this fragment, the cast
     * branches pick the fragment's own default factory and creation extras.
     */
    private val viewModel by createViewModelLazy(
        viewModelClass = PersonalDetailsViewModel::class,
        storeProducer = { owner.viewModelStore },
        extrasProducer = {
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }, factoryProducer = {
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: defaultViewModelProviderFactory
        }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            // IdleState is shown until the flow emits for the first time, and each later emission
            // triggers recomposition.
            val uiStateFlow by viewModel.uiStateFlow.collectAsState(PersonalDetailsUiState.IdleState)
            PersonalDetailsScreen(
                uiState = uiStateFlow,
                onBackButtonClick = {
                    requireActivity().finish()
                },
                onValueChanged = { key: String, newValue: String ->
                    viewModel.updateField(key, newValue)
                },
                onClick = {
                    viewModel.savePersonalDetails()
                },
                onSnackbarDismissed = {
                    viewModel.loadPersonalDetails()
                },
                onBackPressedDispatcher = requireActivity().onBackPressedDispatcher
            )
        }
    }
}
