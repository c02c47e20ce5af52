package com.dalnolix.init.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnolix.auth.domain.SessionChecker
import com.dalnolix.init.OnboardingPreparer
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/** Where a start goes: a deep link into the connection hub, or the default start. */
enum class LaunchTarget { ConnectionHub, Default }

/** The screens the Compose start opens. */
enum class Destination { Home, Onboarding, Connections }

sealed interface InitState {
    data object Loading : InitState

    /** Onboarding could not be prepared; the screen offers a retry. */
    data object Error : InitState

    data class Navigate(val destination: Destination) : InitState
}

/**
 * The Compose start's view model: a user with a session goes where the launch points (the
 * connection hub or home); one without prepares onboarding (regions and flows) first and goes there.
 */
class InitViewModel(
    private val sessionChecker: SessionChecker,
    private val onboardingPreparer: OnboardingPreparer,
) : ViewModel() {
    private val mutableState = MutableStateFlow<InitState>(InitState.Loading)
    val state: StateFlow<InitState> = mutableState

    fun setDestination(target: LaunchTarget) {
        mutableState.value = InitState.Loading
        viewModelScope.launch {
            mutableState.value = try {
                when {
                    !sessionChecker.hasUserSession() -> {
                        onboardingPreparer.prepare()
                        InitState.Navigate(Destination.Onboarding)
                    }
                    target == LaunchTarget.ConnectionHub -> InitState.Navigate(Destination.Connections)
                    else -> InitState.Navigate(Destination.Home)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Timber.e(e, "Failed to prepare onboarding")
                InitState.Error
            }
        }
    }
}
