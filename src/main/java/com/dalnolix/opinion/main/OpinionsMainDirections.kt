/*
 * Builds the navigation actions from the opinions main screen to an opinion's details or to an
 * entity page, each as a NavDirections carrying an action id and a Bundle of arguments. The
 * concrete classes are private, so callers get them only through the ActionFactory companion and
 * hold them as plain NavDirections. Each class compares and hashes by all of its arguments, so two
 * directions built with the same values are equal.
 */
package com.dalnolix.opinion.main

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dalnolix.ViewIds

abstract class OpinionsMainDirections private constructor() {
    private class ActionToOpinionDetails(
        private val opinionUuid: String,
        private val respond: Boolean,
        private val popToHome: Boolean
    ) : NavDirections {
        override val actionId: Int get() = ViewIds.actionOpinionsMainToOpinionDetails
        /**
         * A new Bundle is built on every read, so edits to a returned Bundle do not show up in
         * later reads; a destination reading these arguments has to use the same key strings.
         */
        override val arguments: Bundle get() = Bundle().apply {
            putString("opinionUuid", opinionUuid)
            putBoolean("respond", respond)
            putBoolean("popToHome", popToHome)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionToOpinionDetails) return false

            if (opinionUuid != other.opinionUuid) return false
            if (respond != other.respond) return false
            if (popToHome != other.popToHome) return false

            return true
        }

        /**
         * Hashes the same three fields that equals compares, in the same order; with Boolean
         * hashes of 1231 for true and 1237 for false, a uuid hash h with respond true and
         * popToHome false gives (31h + 1231) * 31 + 1237.
         */
        override fun hashCode(): Int {
            var result = opinionUuid.hashCode()
            result = 31 * result + respond.hashCode()
            result = 31 * result + popToHome.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionOpinionsMainToOpinionDetails(opinionUuid=$opinionUuid, respond=$respond, popToHome=$popToHome)"
        }
    }

    private class ActionToEntityPage(
        private val entityUuid: String,
        private val url: String?
    ) : NavDirections {
        override val actionId: Int get() = ViewIds.actionOpinionsMainToEntityPage
        /**
         * A null url is still stored under the url key, so the Bundle holds that key with a null
         * value.
         */
        override val arguments: Bundle get() = Bundle().apply {
            putString("entityUuid", entityUuid)
            putString("url", url)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionToEntityPage) return false

            if (entityUuid != other.entityUuid) return false
            if (url != other.url) return false

            return true
        }

        override fun hashCode(): Int {
            var result = entityUuid.hashCode()
            // A null url adds 0, which matches equals treating two null urls as equal.
            result = 31 * result + (url?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ActionOpinionsMainToEntityPage(entityUuid=$entityUuid, url=$url)"
        }
    }

    /**
     * allowed actions to perform from this fragment
     */
    companion object ActionFactory {
        /**
         * Both flags default to false, so actionToOpinionDetails(uuid) yields respond=false and
         * popToHome=false.
         */
        fun actionToOpinionDetails(
            opinionUuid: String,
            respond: Boolean = false,
            popToHome: Boolean = false
        ): NavDirections = ActionToOpinionDetails(opinionUuid, respond, popToHome)

        fun actionToEntityPage(
            entityUuid: String,
            url: String?
        ): NavDirections = ActionToEntityPage(entityUuid, url)
    }
}
