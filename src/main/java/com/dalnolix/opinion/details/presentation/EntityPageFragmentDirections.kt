/*
 * Builds the navigation action from the entity page to opinion details, carrying an opinion uuid
 * and two flags. The private constructor makes the companion factory the only entry point, and the
 * factory sets both flags to false when they are omitted.
 */
package com.dalnolix.opinion.details.presentation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dalnolix.ViewIds

abstract class EntityPageFragmentDirections private constructor() {
  companion object {
    /**
     * For example, actionEntityPageToOpinionDetails("a") yields opinionUuid=a, respond=false and
     * popToHome=false.
     */
    fun actionEntityPageToOpinionDetails(
        opinionUuid: String,
        respond: Boolean = false,
        popToHome: Boolean = false
    ): NavDirections = ActionEntityPageToOpinionDetails(opinionUuid, respond, popToHome)
  }

  private class ActionEntityPageToOpinionDetails(
      private val opinionUuid: String,
      private val respond: Boolean,
      private val popToHome: Boolean
  ) : NavDirections {

    override val actionId: Int get() = ViewIds.action_entity_page_to_opinion_details

    /**
     * A fresh Bundle is built on each read, so changing a returned Bundle does not affect the next
     * read.
     */
    override val arguments: Bundle get() = Bundle().apply {
      putString("opinionUuid", this@ActionEntityPageToOpinionDetails.opinionUuid)
      putBoolean("respond", this@ActionEntityPageToOpinionDetails.respond)
      putBoolean("popToHome", this@ActionEntityPageToOpinionDetails.popToHome)
    }

    /**
     * Actions are equal by value across all three arguments. hashCode mixes the same fields with a
     * factor of 31, so equal actions hash alike.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionEntityPageToOpinionDetails) return false

      if (opinionUuid != other.opinionUuid) return false
      if (respond != other.respond) return false
      if (popToHome != other.popToHome) return false

      return true
    }

    override fun hashCode(): Int {
      var result = opinionUuid.hashCode()
      result = 31 * result + respond.hashCode()
      result = 31 * result + popToHome.hashCode()
      return result
    }

    override fun toString(): String = "ActionEntityPageToOpinionDetails(opinionUuid=$opinionUuid, respond=$respond, popToHome=$popToHome)"
  }
}
