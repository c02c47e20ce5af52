/*
 * Builds the tutorial screen state and starts the registration path. During construction, the
 * selected region is combined with the label flow into a Success state with three pages, button
 * texts and a flag URL, and that state is pushed into uiState. The state stays Idle until both
 * sources have emitted. loadRegistrationFlow clears the stored registration data and then
 * publishes the next destination through resultState.
 */
package com.dalnolix.onboarding.tutorial

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnolix.DrawableResources
import com.dalnolix.app.DisposableHolder
import com.dalnolix.onboarding.auth.passwordless.register.RegisterViewModel
import com.dalnolix.onboarding.auth.passwordless.register.RegistrationFlowNavigator
import com.dalnolix.onboarding.auth.passwordless.register.RegistrationPointsSource
import com.dalnolix.onboarding.data.SelectedRegionSource
import com.dalnolix.onboarding.select.FlagUrls
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class TutorialViewModel(
    private val registrationValuesRepository: RegisterViewModel,
    private val directionProvider: RegistrationFlowNavigator,
    private val pointsProvider: RegistrationPointsSource,
    regionGetter: SelectedRegionSource,
    tutorialLabels: TutorialLabels,
    countryFlagUrl: FlagUrls,
) : ViewModel() {
    private val disposables = DisposableHolder()

    /**
     * Both flows start at null, which marks that nothing has been requested yet; resetState writes
     * to loadingState and loadRegistrationFlow writes to resultState.
     */
    val loadingState = MutableStateFlow<StartFlow?>(null)
    val resultState = MutableStateFlow<StartFlow?>(null)

    private val uiState = MutableStateFlow<TutorialUiState>(TutorialUiState.Idle)
    /**
     * Exposes uiState as a read-only StateFlow, so only this ViewModel can change it.
     */
    fun getUiState(): StateFlow<TutorialUiState> = uiState

    init {
        // Collection runs in viewModelScope and stops when the ViewModel is cleared; combine
        // builds a fresh Success whenever either the region or the labels emit again.
        viewModelScope.launch {
            regionGetter.selectedRegion
                .combine(tutorialLabels.getLabels()) { region, labels ->
                    val pages = listOf(
                        TutorialUiState.Success.Page(
                            text = labels.getLabel("tutorial_page_1_title"),
                            DrawableResources.drawableUpperSAlt
                        ),
                        TutorialUiState.Success.Page(
                            text = labels.getLabel("tutorial_page_2_title"),
                            DrawableResources.drawableUpperTAlt
                        ),
                        TutorialUiState.Success.Page(
                            text = labels.getLabel("tutorial_page_3_title"),
                            DrawableResources.drawableUpperUAlt
                        )
                    )
                    // The flag URL is derived from the region's country code, while the country
                    // and language names are copied from the region unchanged.
                    TutorialUiState.Success(
                        registerButtonText = labels.getLabel("register_button"),
                        loginButtonText = labels.getLabel("login_button"),
                        pages = pages,
                        countryName = region.countryName,
                        languageName = region.languageName,
                        changeButtonText = labels.getLabel("change_button"),
                        flagUrl = countryFlagUrl.flagUrl(region.countryCode)
                    )
                }
                .onEach { uiState.emit(it) }
                .collect()
        }
    }

    sealed class TutorialUiState {
        object Idle : TutorialUiState()
        data class Success(
            val registerButtonText: String,
            val loginButtonText: String,
            val pages: List<Page>,
            val countryName: String,
            val languageName: String,
            val changeButtonText: String,
            val flagUrl: String
        ) : TutorialUiState() {
            data class Page(val text: String, val iconResId: Int)
        }
    }

    /**
     * The lifecycle library cancels viewModelScope coroutines on its own; this call only releases
     * what the disposables holder tracks.
     */
    override fun onCleared() {
        disposables.dispose()
    }

    fun resetState() {
        viewModelScope.launch {
            loadingState.emit(StartFlow())
        }
    }
    fun loadRegistrationFlow()  {
        viewModelScope.launch {
            // Answers, email, code and terms consent are cleared before the destination is read,
            // so a new registration does not carry values from an earlier attempt.
            registrationValuesRepository.clearAnswers()
            registrationValuesRepository.clearEmail()
            registrationValuesRepository.clearCode()
            registrationValuesRepository.resetTermsConsent()

            val result = directionProvider.observeDestinations()
            resultState.emit(StartFlow(destination = result))
        }
    }

    /**
     * Only resets the points source and emits nothing into this ViewModel's state.
     */
    fun loadPoints() {
        viewModelScope.launch {
            pointsProvider.resetPoints()
        }
    }
}
