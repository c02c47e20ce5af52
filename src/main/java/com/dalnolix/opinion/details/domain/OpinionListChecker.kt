/*
 * Decides whether the opinions list may show its empty state.
 */
package com.dalnolix.opinion.details.domain

import com.dalnolix.opinion.details.presentation.SectionProvider
import com.dalnolix.opinion.details.presentation.SectionType

/**
 * Class verifies if empty state is allowed
 */
class OpinionListChecker {
    fun canShowEmptyState(list: List<SectionProvider>, isEndReached: Boolean): Boolean {
        val hasNoOpinions = list.none {
            it.sectionType == SectionType.OPINION
                    || it.sectionType == SectionType.NO_OPINIONS_PLACEHOLDER
        }
        // True only after paging ended and the list holds neither an opinion nor the no-opinions
        // placeholder section.
        return isEndReached && hasNoOpinions
    }
}
