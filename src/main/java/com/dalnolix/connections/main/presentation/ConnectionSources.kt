/*
 * Drives the connection hub's screen: the view model fetches the hub content and the projects
 * through ConnectionsService and publishes Loading, then Loaded or Error, on one state flow. The
 * screen renders that state and sends user actions to the interactor, which turns them into
 * navigation or finishes the activity. EventsTracker reports the screen impression.
 */
package com.dalnolix.connections.main.presentation

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.dalnolix.ViewIds
import com.dalnolix.analytics.AnalyticsTracker
import com.dalnolix.analytics.buildEvent
import com.dalnolix.app.HiltScreenActivity
import com.dalnolix.app.HiltScreenFragment
import com.dalnolix.connections.main.data.ConnectionsService
import com.dalnolix.connections.main.data.network.BannerContentResponse
import com.dalnolix.connections.main.data.network.ProjectsResponse.ProjectResponse
import com.dalnolix.connections.main.data.network.ScreensContentResponse.ScreenContentResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/** The Hilt bases of the connection hub. */
abstract class BaseActivity : HiltScreenActivity()

abstract class BaseFragment : HiltScreenFragment()

sealed interface ConnectionSourcesState {
    data object Loading : ConnectionSourcesState

    data object Error : ConnectionSourcesState

    /** The hub's overview texts, the downtime banner if any, and the sources (projects) by section. */
    data class Loaded(
        val overview: ScreenContentResponse,
        val downtime: BannerContentResponse?,
        val sources: Map<String, List<ProjectResponse>>,
    ) : ConnectionSourcesState
}

sealed interface ConnectionSourcesAction {
    /** A source's call to action; only the bank connections have a screen. */
    data class OpenSource(val source: ProjectResponse) : ConnectionSourcesAction

    data object Back : ConnectionSourcesAction
}

/** Lists the connection sources (the backend's projects) with the hub's content. */
class MainConnectionSourcesViewModel internal constructor(private val service: ConnectionsService) : ViewModel() {
    /**
     * Starts as Loading. refresh never sets Loading again, so a later refresh keeps the previous
     * Loaded or Error until its calls finish.
     */
    private val state = MutableStateFlow<ConnectionSourcesState>(ConnectionSourcesState.Loading)

    fun state(): StateFlow<ConnectionSourcesState> = state

    /**
     * Each call launches a new coroutine and cancels none, so when refreshes overlap, the last one
     * to finish sets the state.
     */
    fun refresh() {
        viewModelScope.launch {
            state.value = try {
                // The two requests run one after the other, so a failing content request means the
                // projects are never fetched.
                val content = service.call { version, region -> getContent(version, region) }
                val projects = service.call { version, region -> getProjects(version, region) }.projects
                // groupBy keeps sections in first-seen order, for example projects in sections A,
                // B, A give {A: [p1, p3], B: [p2]}.
                ConnectionSourcesState.Loaded(content.flows.overview, content.banners.downtime, projects.groupBy { it.section })
            } catch (e: CancellationException) {
                // Rethrown before the generic catch, which would match it as well, so clearing the
                // view model cancels the load and does not show Error.
                throw e
            } catch (e: Exception) {
                Timber.e(e, "Failed to load the connection sources")
                ConnectionSourcesState.Error
            }
        }
    }
}

/** Carries out the hub's actions: a source opens its screen. */
class ConnectionSourcesInteractor(private val activity: Activity, private val navController: NavController) {
    fun onAction(action: ConnectionSourcesAction) {
        when (action) {
            is ConnectionSourcesAction.OpenSource -> if (action.source.slug == BANKING) {
                navController.navigate(ViewIds.actionConnectionSourcesToBanking)
            }
            // popBackStack returns false when there is nothing to pop; the activity is then
            // finished.
            ConnectionSourcesAction.Back -> if (!navController.popBackStack()) activity.finish()
        }
    }

    companion object {
        const val BANKING = "banking"
    }
}

class EventsTracker(private val tracker: AnalyticsTracker) {
    /**
     * Each call sends one impression event to setUserProperties.
     */
    fun trackScreen() = tracker.setUserProperties(buildEvent(name = "connection_hub_screen_impression"))
}
