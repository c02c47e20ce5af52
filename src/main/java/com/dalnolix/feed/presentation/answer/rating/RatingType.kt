/*
 * Lists the rating kinds with the raw string each is stored as, and maps a raw string back to its
 * kind.
 */
package com.dalnolix.feed.presentation.answer.rating

enum class RatingType(private val rawType: String) {
    DEFAULT_RATING("default_rating"),
    DEFAULT_IMPORTANCE("default_issue"),
    IMPORTANCE_RATING("issue_importance"),
    GENERAL_INTEREST_RATING("general_interest"),
    PROFESSIONAL_INTEREST_RATING("professional_interest"),
    ACADEMIC_INTEREST("academic_interest"),
    OTHER_INTEREST("other_interest"),
    ATTITUDE_RATING("attitude_rating"),
    OPINION_RATING("opinion_rating");

    fun getRawType(): String {
        return rawType
    }

    companion object {
        /**
         * Scans entries in order for an exact, case-sensitive match, so "issue_importance" gives
         * IMPORTANCE_RATING; any other string gives null.
         */
        fun fromRawType(rawType: String): RatingType? {
            for (type in entries) {
                if (type.getRawType() == rawType) {
                    return type
                }
            }
            return null
        }
    }
}
