/*
 * Checks whether every validation result, except those whose keys appear in the filter map, is
 * ValidationState.Valid.
 */
package com.dalnolix.reward

import com.dalnolix.reward.validation.ValidationState

class ValidationResultChecker {
    fun containsOnlyInvalidResults(
        resultsToCheck: Map<String, *>,
        resultsToFilterOut: Map<String, *> = emptyMap<String, Any?>(),
    ): Boolean {
        val filteredResults =
            resultsToCheck.filterNot { (key, _) -> resultsToFilterOut.containsKey(key) }

        // With nothing left to check, for example on empty input, the answer is true.
        if (filteredResults.isEmpty()) {
            return true
        }

        return filteredResults.values.all { it is ValidationState.Valid }
    }
}
