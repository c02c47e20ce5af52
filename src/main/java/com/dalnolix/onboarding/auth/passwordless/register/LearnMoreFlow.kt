/*
 * Builds the learn-more content from the first label provider that RegistrationLabels emits: one
 * header and three paragraphs, in a fixed order.
 */
package com.dalnolix.onboarding.auth.passwordless.register

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class LearnMoreFlow(
    private val registrationLabels: RegistrationLabels
) {
    data class LearnMoreValues(val title: String, val paragraphs: List<String>)

    /**
     * Suspends until one emission arrives, then first() stops collecting; it throws
     * NoSuchElementException if the flow ends without emitting.
     */
    suspend fun fetchLearnMore(): LearnMoreValues {
        return registrationLabels.labelsFlow().map { provide ->
            LearnMoreValues(
                title = provide.getLabel("find_out_more_header"),
                paragraphs = listOf(
                    provide.getLabel("find_out_more_para1"),
                    provide.getLabel("find_out_more_para2"),
                    provide.getLabel("find_out_more_para3")
                )
            )
        }.first()
    }
}
