/*
 * Holds an immutable snapshot of an opinion screen: the lists, the selected opinion, and the
 * loading, submitting and visible flags. The private constructor means instances come only from
 * Builder, which starts with empty lists, a null opinion, both busy flags false and visible set to
 * true. Callers chain the setters and then call build.
 */
package com.dalnolix.opinion

class OpinionListState private constructor(
    val opinions: List<*>,
    val ratings: List<*>,
    val opinion: OpinionResponse?,
    val responses: List<*>,
    val isLoading: Boolean,
    val isSubmitting: Boolean,
    val isVisible: Boolean,
) {
    /**
     * Compares all seven properties by value, so two separately built states holding equal data
     * count as equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is OpinionListState
                && other.isVisible == isVisible
                && other.isSubmitting == isSubmitting
                && other.isLoading == isLoading
                && other.opinions == opinions
                && other.ratings == ratings
                && other.opinion == opinion
                && other.responses == responses
    }

    /**
     * Each setter mutates the builder and returns the same instance, so a single builder can be
     * reused and built more than once.
     */
    class Builder {
        private var opinion: OpinionResponse? = null
        private var isLoading = false
        private var isSubmitting = false

        private var opinions: List<*> = emptyList<Any>()
        private var ratings: List<*> = emptyList<Any>()
        private var responses: List<*> = emptyList<Any>()
        private var isVisible = true

        /**
         * Passes the lists by reference, so a later change to a mutable list given to a setter
         * also shows up in the built state.
         */
        fun build(): OpinionListState {
            return OpinionListState(
                opinions = opinions,
                ratings = ratings,
                opinion = opinion,
                responses = responses,
                isLoading = isLoading,
                isSubmitting = isSubmitting,
                isVisible = isVisible,
            )
        }

        fun setSubmitting(submitting: Boolean): Builder {
            isSubmitting = submitting
            return this
        }

        fun setLoading(loading: Boolean): Builder {
            isLoading = loading
            return this
        }

        /**
         * Accepts only a non-null opinion, so once it is set, a builder cannot clear it back to
         * null.
         */
        fun setOpinion(opinion: OpinionResponse): Builder {
            this.opinion = opinion
            return this
        }

        fun setOpinions(opinions: List<*>): Builder {
            this.opinions = opinions
            return this
        }

        fun setRatings(ratings: List<*>): Builder {
            this.ratings = ratings
            return this
        }

        fun setResponses(responses: List<*>): Builder {
            this.responses = responses
            return this
        }

        fun setVisible(visible: Boolean): Builder {
            isVisible = visible
            return this
        }
    }
}
