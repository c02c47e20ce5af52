package com.dalnolix.daily.presentation.results

data class QuestionResults(val questionText: String, val results: Votes) {
    sealed interface Votes {
        /**
         * Live options are kept as a list in the order given; Weighted options are keyed by a
         * String.
         */
        data class Live(val votes: List<Option>) : Votes
        data class Weighted(val votes: Map<String, Option>) : Votes
    }

    sealed class Option {
        abstract val text: String
        abstract val percentageText: String
        abstract val isSelected: Boolean

        data class NonFilteredVotes (
            override val text: String,
            val percentage: Float,
            override val percentageText: String,
            override val isSelected: Boolean,
        ) : Option()

        data class FilteredVotes (
            override val text: String,
            val percentage: Float,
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
