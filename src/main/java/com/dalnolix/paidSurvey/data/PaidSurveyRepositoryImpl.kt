/*
 * Serves the cached paid survey from Room and refreshes it from the network. Both refresh paths
 * fetch once, then save the returned survey or clear the table when it is null. Observers of
 * primaryProvider then see the change through the Room Flow.
 */
package com.dalnolix.paidSurvey.data

import com.dalnolix.paidSurvey.domain.PaidSurveyEntity
import com.dalnolix.paidSurvey.domain.SurveyGateway
import com.dalnolix.widget.WidgetStyle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import timber.log.Timber

class PaidSurveyRepositoryImpl(
  private val service: PaidSurveyFetcher,
  private val dao: PaidSurveyDao,
) : SurveyGateway {
  override val primaryProvider: Flow<PaidSurveyEntity?> = dao.get()

  // A new flow per access: reports the refresh state while the stored survey is reloaded.
  override val secondaryProvider: Flow<WidgetStyle>
    get() = flow {
      emit(WidgetStyle.SecondaryWidgetStyle)
      val result = service.fetch().survey
      result?.let {
        dao.save(it)
      } ?: dao.clear()
      emit(WidgetStyle.TertiaryWidgetStyle)
    }.catch { cause ->
      Timber.e(cause, "Failed to refresh paid survey")
      // A failure in the fetch or in the database writes ends the flow with PrimaryWidgetStyle, so
      // the collector does not receive the exception.
      emit(WidgetStyle.PrimaryWidgetStyle)
    }

  override suspend fun fetchSurveys() {
    val result = service.fetch().survey
    result?.let {
      dao.save(it)
    } ?: dao.clear()
  }
}
