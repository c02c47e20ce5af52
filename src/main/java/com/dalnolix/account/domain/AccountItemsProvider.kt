/*
 * Builds the account screen's items as a flow, grouped by group number. When the user event bus
 * reports a loaded user, the item configurations come from the enabled features; for any other
 * event, or when no feature yields a configuration, the default sign_out entry is used. That
 * grouping is combined with the region's URLs, the feature flags and insights-badge access, and
 * the factory turns each configuration into an item. If the flow fails, it falls back to sign_out
 * alone, and the work runs on the injected dispatcher.
 */
package com.dalnolix.account.domain

import com.dalnolix.account.data.AccountItemsConfigurationRepository
import com.dalnolix.account.data.AccountItemsConfigurationRepository.AccountItemConfiguration
import com.dalnolix.features.FeaturesRepository
import com.dalnolix.features.FeaturesResponse
import com.dalnolix.onboarding.data.SelectedRegionSource
import com.dalnolix.suspect.user.data.UserEvent
import com.dalnolix.suspect.user.data.UserEventBus
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import timber.log.Timber
import java.util.SortedMap

class AccountItemsProvider(
    private val featureRepository: FeaturesRepository,
    private val accountItemsRepository: AccountItemsConfigurationRepository,
    private val suspectStateRepository: UserEventBus,
    private val regionGetter: SelectedRegionSource,
    private val mapper: AccountItemFactory,
    private val getInsightsUrlUseCase: InsightsUrlUseCase,
    private val defaultDispatcher: CoroutineDispatcher,
    private val displayInsightsBadgeUseCase: FeatureStateRepository
) {

    /**
     * Fallback grouping: a single sign_out configuration stored under map key 0, which is also the
     * key the error path reads.
     */
    private fun defaultItems(): Map<Int, List<AccountItemConfiguration>> = mapOf(
        0 to listOf(
            AccountItemConfiguration("sign_out", 0, 0)
        )
    )

    /**
     * combine emits nothing until all four sources have emitted once, then rebuilds every item
     * whenever any of them emits. mapNotNull drops each configuration for which buildItem returns
     * null.
     */
    fun getAccountItems() = combine(
        observeItemsBySuspectState(),
        regionGetter.selectedRegion.map { it.urls },
        featureRepository.featuresFlow,
        displayInsightsBadgeUseCase.observeAccess()
        ) { groups, urls, features, displayInsightsBadge ->
            groups.mapValues {
                // Only these four ids get a URL; every other id, sign_out included, is built with
                // a null URL.
                it.value.mapNotNull { config ->
                    val url = when (config.id) {
                        "privacy" -> urls.privacyPolicy
                        "terms" -> urls.termsAndConditions
                        "permissions" -> urls.permissions
                        "member_insights" -> getInsightsUrlUseCase.getInsightsUrl()
                        else -> null
                    }
                    val memberInsights = config.id == "member_insights"
                    val idVerification = config.id == "id_verification"
                    // All three must hold: for example, member_insights with an insightsBadge
                    // value but access false shows no badge.
                    val displayNewBadge = memberInsights && features.insightsBadge != null && displayInsightsBadge
                    val displayIdIcon = idVerification && features.idVerified != null

                    mapper.buildItem(config.id, url, displayNewBadge, displayIdIcon)
                }
            }
        }.catch {
            // catch only sees failures from the flows above it; the fallback needs buildItem to
            // return an item for sign_out, or the !! throws.
            Timber.e(it, "Failed to receive Account Items")
            emit(
                mapOf(
                    0 to defaultItems()[0]!!.map { mapper.buildItem(it.id, null)!! }
                )
            )
        }.flowOn(defaultDispatcher)

    private fun observeItemsBySuspectState(): Flow<Map<Int, List<AccountItemConfiguration>>> =
        suspectStateRepository.asFlow().flatMapLatest {
            when (it) {
                UserEvent.UserLoadedEvent -> {
                    featureRepository.featuresFlow
                        .let(this::FeaturesItemsFlow)
                        .let(this::DefaultItemsFlow)
                }
                else -> flowOf(defaultItems())
            }
        }

    /**
     * Turns each features emission into configurations grouped by group number, with keys in
     * ascending order.
     */
    private inner class FeaturesItemsFlow(
        private val source: Flow<FeaturesResponse.Features>
    ) : Flow<SortedMap<Int, MutableList<AccountItemConfiguration>>> {
        override suspend fun collect(
            collector: FlowCollector<SortedMap<Int, MutableList<AccountItemConfiguration>>>
        ) = source.collect {
            // Example: if only account and rewards are non-null, their configurations are merged
            // and sorted by descending order. They are then grouped, and each group keeps that
            // sorted order.
            collector.emit(
                listOf(
                    "account" to it.account,
                    "paid_survey" to it.paidSurvey,
                    "daily_survey_v2" to it.dailySurvey,
                    "entities" to it.entities,
                    "rewards" to it.rewards,
                    "feed" to it.feed,
                    "member_insights" to it.insight,
                )
                    .asSequence()
                    .filter(NotNullPairFilter)
                    .map(PairToItemsMapper())
                    .filterNotNull()
                    .flatten()
                    .sortedWith(SortOrderComparator)
                    .groupByTo(sortedMapOf()) { config -> config.group }
            )
        }
    }

    /**
     * Replaces an empty grouping with the defaults, so a loaded user with no matching features
     * still gets sign_out.
     */
    private inner class DefaultItemsFlow(
        private val source: Flow<SortedMap<Int, MutableList<AccountItemConfiguration>>>
    ) : Flow<Map<Int, List<AccountItemConfiguration>>> {
        override suspend fun collect(
            collector: FlowCollector<Map<Int, List<AccountItemConfiguration>>>
        ) = source.collect {
            collector.emit(it.ifEmpty {
                defaultItems()
            })
        }
    }

    private object NotNullPairFilter : (Pair<String, Any?>) -> Boolean {
        override fun invoke(pair: Pair<String, Any?>): Boolean {
            // A null feature field means that feature's items are left out.
            return pair.second != null
        }
    }

    private inner class PairToItemsMapper : (Pair<String, Any?>) -> List<AccountItemConfiguration>? {
        override fun invoke(pair: Pair<String, Any?>): List<AccountItemConfiguration>? {
            // A key with no configuration yields null, which filterNotNull then removes.
            return accountItemsRepository.configurations[pair.first]
        }
    }

    // Higher order values come first
    private object SortOrderComparator : Comparator<AccountItemConfiguration> {
        override fun compare(
            one: AccountItemConfiguration,
            other: AccountItemConfiguration
        ): Int {
            // Arguments are swapped to sort in descending order: orders 1 and 5 sort as 5, then 1.
            return compareValues(other.order, one.order)
        }
    }
}
