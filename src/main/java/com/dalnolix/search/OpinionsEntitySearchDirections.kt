/*
 * Builds navigation directions from the opinions entity search screen to the entity page, carrying
 * the entity uuid and an optional url as Bundle arguments.
 */
package com.dalnolix.search

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dalnolix.ViewIds

/**
 * The private constructor stops instantiation, so directions are only made through
 * DirectionsFactory.
 */
public abstract class OpinionsEntitySearchDirections private constructor() {
  private class ToEntityPageDirections(
    private val entityUuid: String,
    private val url: String?
  ) : NavDirections {
    public override val actionId: Int = ViewIds.actionOpinionsEntitySearchToEntityPage

    /**
     * A fresh Bundle is built on each read, and a null url is stored as null under the url key.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("entityUuid", this.entityUuid)
        result.putString("url", this.url)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ToEntityPageDirections) return false
      if (entityUuid != other.entityUuid) return false
      if (url != other.url) return false
      return true
    }

    /**
     * Uses the same two fields as equals so equal directions hash alike, and a null url adds 0.
     */
    public override fun hashCode(): Int {
      var result = entityUuid.hashCode()
      result = 31 * result + (url?.hashCode() ?: 0)
      return result
    }

    public override fun toString(): String =
        "ActionOpinionsEntitySearchToEntityPage(entityUuid=$entityUuid, url=$url)"
  }

  public companion object DirectionsFactory {
    public fun toEntityPageDirections(entityUuid: String, url: String?): NavDirections =
        ToEntityPageDirections(entityUuid, url)
  }
}
