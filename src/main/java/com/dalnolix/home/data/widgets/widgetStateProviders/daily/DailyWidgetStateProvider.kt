/*
 * Builds the daily survey widget's card as a flow by combining survey results from the repository,
 * the selected region and a refresh signal. Each combined emission asks the weight calculator for
 * a weight, maps a non-null status into a Success card, and wraps both in WeightedWidgetState. The
 * flow first emits a prompt card at the previous weight. If an upstream flow throws, it logs the
 * error and ends with a dismissed card at that weight.
 */
package com.dalnolix.home.data.widgets.widgetStateProviders.daily

import com.dalnolix.DrawableResources
import com.dalnolix.daily.domain.DailyResultsRepository
import com.dalnolix.home.data.widgets.widgetStateProviders.WeightedWidgetState
import com.dalnolix.home.data.widgets.widgetStateProviders.WidgetStateQuery
import com.dalnolix.home.presentation.HomeCard
import com.dalnolix.onboarding.data.SelectedRegionSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import timber.log.Timber

class DailyWidgetStateProvider(
  private val dailySurveyRepository: DailyResultsRepository,
  private val dailyStatusMapper: DailyStatusMapper,
  private val dailyWidgetWeightCalculator: DailyWidgetWeightCalculator,
  private val regionGetter: SelectedRegionSource,
) : WidgetStateQuery {

  override fun getState(
    previousWeight: Int,
    behaviourItems: Map<String, Int>?,
    triggerRefresh: Flow<Boolean>?
  ): Flow<WeightedWidgetState> {
    val resultStatusFlow = dailySurveyRepository.observeResults()
    val regionFlow = regionGetter.selectedRegion

    // combine emits nothing until all three flows have emitted once. The onStart prompt covers
    // that wait.
    return combine(
      resultStatusFlow,
      regionFlow,
      triggerRefresh!!
    ) { status, region, isRefreshing ->
        val weight = dailyWidgetWeightCalculator.calculate(previousWeight, behaviourItems, status)
        val result = when (status) {
          // A null status shows the intro card, and no Success card is built.
          null -> HomeCard.DailySurveyCard.DailySurveyIntro
          else -> {
            val successState = HomeCard.DailySurveyCard.Success(
              refreshing = isRefreshing,
              isLive = status.isLive,
              isCompleted = status.isCompleted,
              results = dailyStatusMapper.mapStatus(status.resultsStatus),
              name = status.surveyName,
              surveyId = status.surveyUuid,
              imageDrawable = when (region.countryCode) {
                "us" -> DrawableResources.flagUs
                "gb" -> DrawableResources.flagGb
                "de" -> DrawableResources.flagDe
                else -> null
              },
            )
            successState
          }
        }
        WeightedWidgetState(weight, result)
      }
      .onStart {
        val startState = WeightedWidgetState(
          weight = previousWeight,
          state = HomeCard.DailySurveyCard.DailySurveyPrompt
        )
        emit(startState)
      }
      .catch { ex ->
        Timber.e(ex, "Failed to get daily survey widget state.")
        // After this emission the flow completes, so later repository or region updates are not
        // observed.
        emit(
          WeightedWidgetState(
            weight = previousWeight,
            state = HomeCard.DailySurveyCard.DailySurveyDismissed
          )
        )
      }
  }
}
