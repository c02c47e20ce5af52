/*
 * Declares the Kotlin shape of a projects-list response. @JsonClass(generateAdapter = true) marks
 * each class for a Moshi adapter, and @Json ties each property to its JSON key. Several keys are
 * renamed on the Kotlin side, such as "points" to rewardPoints, "label" to cta and "url" to
 * logoUrl.
 */
package com.dalnolix.connections.main.data.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProjectsResponse(
  @Json(name = "projects")
  val projects: List<ProjectResponse>
) {

  @JsonClass(generateAdapter = true)
  data class ProjectResponse(
    @Json(name = "id")
    val id: String,
    @Json(name = "slug")
    val slug: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "description")
    val description: String,
    @Json(name = "theme")
    val theme: String,
    @Json(name = "section")
    val section: String,
    @Json(name = "logo")
    val logo: ProjectLogoResponse,
    @Json(name = "points")
    val rewardPoints: ProjectRewardPointsResponse?,
    @Json(name = "action")
    val action: ProjectActionResponse?,
    @Json(name = "desktopOnly")
    val isDesktopOnly: Boolean = false,
    @Json(name = "underMaintenance")
    val isUnderMaintenance: Boolean = false
  ) {
    @JsonClass(generateAdapter = true)
    data class ProjectLogoResponse(
      @Json(name = "url")
      val logoUrl: String,
      @Json(name = "licensed")
      val licensed: Boolean
    )

    @JsonClass(generateAdapter = true)
    data class ProjectRewardPointsResponse(
      @Json(name = "rewardingFrequency")
      val frequency: String,
      @Json(name = "value")
      val points: Int
    )

    @JsonClass(generateAdapter = true)
    data class ProjectActionResponse(
      @Json(name = "label")
      val cta: String?
    )
  }

}
