/*
 * Refreshes the task carousel widgets while holding the shared refresh lock, running one refresh
 * call per present feature in parallel. refreshWidgets reads one features snapshot and pairs each
 * feature value with its refresh call. updateCarousels launches only the pairs whose feature is
 * non-null, and CarouselErrorHandler logs any child failure so the other refreshes still finish.
 */
package com.dalnolix.home.data.widgets.widgetRefreshers

import com.dalnolix.app.extensions.rethrowIfCancellation
import com.dalnolix.chat.data.ChatTaskRepository
import com.dalnolix.features.FeaturesRepository
import com.dalnolix.flash.data.FlashRepository
import com.dalnolix.paidSurvey.domain.SurveyGateway
import com.dalnolix.refer.data.ReferralRepository
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

class TaskCarouselRefresher(
    private val synchronizedRefresher: SynchronizedRefresher,
    private val featuresRepository: FeaturesRepository,
    private val paidSurveyRepository: SurveyGateway,
    private val flashRepository: FlashRepository,
    private val referralLinkRepository: ReferralRepository,
    private val whatMattersChatRepository: ChatTaskRepository,
) : WidgetRefresher2 {
    override val refresher = synchronizedRefresher.runningState
    override suspend fun refreshWidgets() {
        synchronizedRefresher.withRefreshLock {
            // first() reads a single snapshot and stops collecting, so a feature change made
            // during the refresh is only seen on the next call.
            val features = featuresRepository.featuresFlow.first()

            // Create jobs as suspending lambdas and refresh concurrently
            val refreshAndDelay = listOf<Pair<Any?, suspend () -> Unit>>(
                features.chat to { whatMattersChatRepository.fetchTopTask() },
                features.paidSurvey to { paidSurveyRepository.fetchSurveys() },
                features.directV2 to { flashRepository.refreshSurveys() },
                features.referFriend to { referralLinkRepository.refreshLink() },
            )
            // This runs inside the lock, and joinAll below keeps the lock held until every
            // launched refresh ends.
            updateCarousels(refreshAndDelay)
        }
    }

    // Refresh concurrently failures in the widgets can be tolerated
    private suspend fun updateCarousels(refreshAndDelay: List<Pair<Any?, suspend () -> Unit>>) = supervisorScope {
        val errorHandler = CarouselErrorHandler()
        // Only refresh widgets whose feature is present
        refreshAndDelay.filter { it.first != null }.map {
            // Inside supervisorScope, a failed child does not cancel its siblings, and its
            // exception goes to the handler in its own context; a null features.paidSurvey, for
            // example, only skips fetchSurveys.
            launch(errorHandler) {
                it.second()
            }
        }.joinAll()
    }

    private class CarouselErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.rethrowIfCancellation()
            timber.log.Timber.e(exception, "Refreshing task carousel failed.")
        }
    }
}
