/*
 * Models the value of one survey answer as a closed set of kinds, so code that handles answers can
 * use an exhaustive when over them. The kinds that carry data define value equality by hand: two
 * answers are equal when their payloads are equal, and hashCode uses the same fields so the two
 * stay consistent. The kinds with no payload are singletons, so identity is enough for them.
 */
package com.dalnolix.flash.survey.answers

import com.dalnolix.flash.survey.RankingOption

sealed class AnswerValue {

    /**
     * Holds the chosen options plus optional free text; because they are a set, equality ignores
     * selection order and duplicates.
     */
    class MultiSelectAnswer(
        val answersSet: Set<String>,
        val customAnswer: String?
    ) : AnswerValue() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MultiSelectAnswer) return false

            if (answersSet != other.answersSet) return false
            if (customAnswer != other.customAnswer) return false

            return true
        }

        override fun hashCode(): Int {
            var result = answersSet.hashCode()
            // Combines the two field hashes with the usual multiplier 31 and treats a null custom
            // answer as 0, matching equals.
            result = 31 * result + (customAnswer?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "MultiSelectQuestionAnswer(answersSet=$answersSet, customAnswer=$customAnswer)"
        }
    }

    class TextResponseAnswer(val answer: String): AnswerValue() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TextResponseAnswer) return false

            if (answer != other.answer) return false

            return true
        }

        override fun hashCode(): Int {
            return answer.hashCode()
        }

        override fun toString(): String {
            return "TextResponseAnswer(answer=$answer)"
        }
    }

    object VideoAnswer: AnswerValue()

    object SkippedAnswer: AnswerValue()

    /**
     * Maps each grid row key to its chosen value; a null value is still an entry, so under
     * equality a row mapped to null differs from a missing row.
     */
    class GridAnswer(
        val answers: Map<String, String?>
    ) : AnswerValue() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GridAnswer) return false

            if (answers != other.answers) return false

            return true
        }

        override fun hashCode(): Int {
            return answers.hashCode()
        }

        override fun toString(): String {
            return "GridAnswer(answers=$answers)"
        }
    }

    /**
     * List equality is order-sensitive, so the same options in another order count as a different
     * answer.
     */
    class RankingAnswer(
        val orderedOptions: List<RankingOption>
    ) : AnswerValue() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RankingAnswer) return false

            if (orderedOptions != other.orderedOptions) return false

            return true
        }

        override fun hashCode(): Int {
            return orderedOptions.hashCode()
        }

        override fun toString(): String {
            return "RankingAnswer(orderedOptions=$orderedOptions)"
        }
    }

    object DefaultAnswer: AnswerValue()
}
