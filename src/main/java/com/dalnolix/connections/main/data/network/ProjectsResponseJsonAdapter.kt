/*
 * Reads and writes ProjectsResponse as a JSON object with one required "projects" array. Each
 * array element is handled by a List<ProjectResponse> adapter that Moshi builds at construction.
 * fromJson skips unknown keys, and it throws when "projects" is null or absent.
 */
package com.dalnolix.connections.main.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class ProjectsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProjectsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("projects")

  /**
   * A class literal cannot carry a type argument, so Types.newParameterizedType builds
   * List<ProjectResponse> for Moshi to resolve the element adapter.
   */
  private val listOfProjectResponseAdapter:
      JsonAdapter<List<ProjectsResponse.ProjectResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ProjectsResponse.ProjectResponse::class.java), emptySet(), "projects")

  override fun fromJson(reader: JsonReader): ProjectsResponse {
    reader.beginObject()
    var projects: List<ProjectsResponse.ProjectResponse>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null fails here, while an empty array [] is accepted and gives an empty list.
        0 ->
          projects = listOfProjectResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("projects", "projects",
              reader)

        -1 -> {
          // Unrecognised keys are consumed, name and value together, so the loop can move on.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // If the "projects" key never appeared, missingProperty is thrown.
    return ProjectsResponse(
      projects = projects ?: throw Util.missingProperty("projects", "projects", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ProjectsResponse?) {
    // A null value cannot be written. Callers that need a JSON null must use nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("projects")
    listOfProjectResponseAdapter.toJson(writer, value.projects)
    writer.endObject()
  }

  /**
   * 38 is only the builder's starting capacity.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ProjectsResponse").append(')')
    }
}
