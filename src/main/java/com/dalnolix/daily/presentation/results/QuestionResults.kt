package com.dalnolix.daily.presentation.results

/**
 * One question's results, for the live results (one list of options) and the weighted results
 * (the options per section key).
 */
data class QuestionResults(val questionText: String, val results: Votes) {
    sealed interface Votes {
        /**
         * Live options are kept as a list in the order given; weighted options are keyed by
         * section.
         */
        data class LiveVotes(val votes: List<Option.NonFilteredOption>) : Votes
        data class WeightedVotes(val votes: Map<String, List<Option>>) : Votes
    }

    sealed class Option {
        abstract val text: String
        abstract val percentage: Float
        abstract val percentageText: String
        abstract val isSelected: Boolean

        data class NonFilteredOption (
            override val text: String,
            override val percentage: Float,
            override val percentageText: String,
            override val isSelected: Boolean,
        ) : Option()

        data class FilteredOption (
            override val text: String,
            override val percentage: Float,
            override val percentageText: String,
            override val isSelected: Boolean,
            val groups: List<Group>,
        ) : Option() {
            /**
             * One row per group within a filtered option, each with its own share, label and bar
             * colour.
             */
            data class Group(
                val label: String,
                val percentage: Float,
                val percentageText: String,
                val barColor: String,
            )
        }
    }
}
