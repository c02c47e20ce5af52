package com.dalnolix.connections.main.data.network

import A8.h_2
import A8.k_2
import A8.o_2
import A8.r_2
import A8.v_2

import C8.b_2

class ProjectsResponseJsonAdapter(
  moshi: r_2
) : h_2<ProjectsResponse>() {
  private val options: k_2.a_2 = k_2.a_2.a("projects")

  private val listOfProjectResponseAdapter:
      h_2<List<ProjectsResponse.ProjectResponse>> =
      moshi.f(v_2.j(List::class.java,
      ProjectsResponse.ProjectResponse::class.java), emptySet(), "projects")

  override fun b(reader: k_2): ProjectsResponse {
    reader.f()
    var projects: List<ProjectsResponse.ProjectResponse>? = null
    while (reader.p()) {
      // A "projects" key with a null value throws here, but an empty list is accepted.
      when (reader.d0(options)) {
        0 ->
          projects = listOfProjectResponseAdapter.b(reader) ?: throw b_2.w("projects", "projects",
              reader)

        -1 -> {
          reader.E0()
          reader.F0()
        }
      }
    }
    reader.i()

    // projects is still null only if the key never appeared, since the branch above throws on
    // null.
    return ProjectsResponse(
      projects = projects ?: throw b_2.o("projects", "projects", reader)
    )
  }

  /**
   * Null is rejected rather than written.
   */
  override fun i(writer: o_2, value: ProjectsResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.h()
    writer.K("projects")
    listOfProjectResponseAdapter.i(writer, value.projects)
    writer.x()
  }

  /**
   * 38 is the exact length: 21 for "GeneratedJsonAdapter(", 16 for "ProjectsResponse" and 1 for
   * ")".
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ProjectsResponse").append(')')
    }
}
