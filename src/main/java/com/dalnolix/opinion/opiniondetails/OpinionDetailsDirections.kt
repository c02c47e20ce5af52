/*
 * Builds the navigation action from the opinion details screen to an entity page, carrying the
 * entity uuid and an optional url. Callers get it only through toEntityPage, because the outer
 * class has a private constructor and the action class is private.
 */
package com.dalnolix.opinion.opiniondetails

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dalnolix.ViewIds

class OpinionDetailsDirections private constructor() {
  private class ActionToEntityPage(
    val entityUuid: String,
    val url: String?
  ) : NavDirections {
    override val actionId: Int = ViewIds.actionOpinionDetailsToEntityPage

    /**
     * A new Bundle is built on every read, and url is stored even when it is null.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("entityUuid", this.entityUuid)
      result.putString("url", this.url)
      return result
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
      result = 31 * result + (url?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
      return """ActionOpinionDetailsToEntityPage(entityUuid=${entityUuid}, url=${url})"""
    }
  }

  companion object {
    fun toEntityPage(entityUuid: String, url: String?): NavDirections = ActionToEntityPage(entityUuid, url)
  }
}
