package com.dalnolix.connections.main.data.network

import A8.g_2
import A8.i_2

@i_2(generateAdapter = true)
data class ProjectsResponse(
  @g_2(name = "projects")
  val projects: List<ProjectResponse>
) {

  /**
   * Some JSON names differ from property names: "points" fills rewardPoints and "desktopOnly"
   * fills isDesktopOnly. Only the two flags have defaults (false); rewardPoints and action may be
   * null but must be passed.
   */
  @i_2(generateAdapter = true)
  data class ProjectResponse(
    @g_2(name = "id")
    val id: String,
    @g_2(name = "slug")
    val slug: String,
    @g_2(name = "title")
    val title: String,
    @g_2(name = "description")
    val description: String,
    @g_2(name = "theme")
    val theme: String,
    @g_2(name = "section")
    val section: String,
    @g_2(name = "logo")
    val logo: ProjectLogoResponse,
    @g_2(name = "points")
    val rewardPoints: ProjectRewardPointsResponse?,
    @g_2(name = "action")
    val action: ProjectActionResponse?,
    @g_2(name = "desktopOnly")
    val isDesktopOnly: Boolean = false,
    @g_2(name = "underMaintenance")
    val isUnderMaintenance: Boolean = false
  ) {
    @i_2(generateAdapter = true)
    data class ProjectLogoResponse(
      @g_2(name = "url")
      val logoUrl: String,
      @g_2(name = "licensed")
      val licensed: Boolean
    )

    /**
     * "value" holds the points count and "rewardingFrequency" the frequency.
     */
    @i_2(generateAdapter = true)
    data class ProjectRewardPointsResponse(
      @g_2(name = "rewardingFrequency")
      val frequency: String,
      @g_2(name = "value")
      val points: Int
    )

    /**
     * The label may be null even when an action is present.
     */
    @i_2(generateAdapter = true)
    data class ProjectActionResponse(
      @g_2(name = "label")
      val cta: String?
    )
  }

}
