/*
 * Builds a stream of help articles for an onboarding step by merging the step's article id from
 * the repository with the support configuration flow. A failure is logged and ends the stream.
 */
package com.dalnolix.passivetracking.domain

import com.dalnolix.account.domain.ZendeskSupportProvider
import com.dalnolix.app.extensions.rethrowIfCancellation
import com.dalnolix.passivetracking.data.ManufacturerOnboardingRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import timber.log.Timber

class ZendeskArticleUseCase(
    private val zendeskArticleRepository: ManufacturerOnboardingRepository,
    private val zendeskConfigUseCase: ZendeskSupportProvider,
) {

    /**
     * combine waits until both sources have emitted, then emits a new article whenever either one
     * changes.
     */
    fun observeArticle(stepKey: String): Flow<ZendeskArticle?> =
        combine(
            zendeskArticleRepository.observeStep(stepKey),
            zendeskConfigUseCase.getSupportConfigFlow(),
        ) { articleId, configuration ->
            ZendeskArticle(articleId, configuration)
        }.catch {
            it.rethrowIfCancellation()
            Timber.e(it, "Failed to get article for $stepKey")
        }
}
