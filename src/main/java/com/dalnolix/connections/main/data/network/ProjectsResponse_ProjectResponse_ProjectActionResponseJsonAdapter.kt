/*
 * Reads and writes the action object of a project, whose only key, label, is kept as cta. The
 * label is optional: a missing key and a JSON null both give a ProjectActionResponse with cta
 * null. Any other key is skipped.
 */
package com.dalnolix.connections.main.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.dalnolix.connections.main.data.network.ProjectsResponse.ProjectResponse.ProjectActionResponse

class ProjectsResponse_ProjectResponse_ProjectActionResponseJsonAdapter(moshi: Moshi) :
	JsonAdapter<ProjectActionResponse>() {
	private val options: JsonReader.Options = JsonReader.Options.of("label")

	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
			emptySet(), "cta")

	override fun fromJson(reader: JsonReader): ProjectActionResponse {
		var cta: String? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
				// A repeated label overwrites the earlier value; there is no null check, because
				// cta is nullable.
				0 -> cta = nullableStringAdapter.fromJson(reader)
			}
		}
		reader.endObject()
		return com.dalnolix.connections.main.data.network.ProjectsResponse.ProjectResponse.ProjectActionResponse(cta)
	}

	/**
	 * The reverse of fromJson: cta is written back under the JSON name label.
	 */
	override fun toJson(writer: JsonWriter, value: ProjectActionResponse?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("label")
		nullableStringAdapter.toJson(writer, value.cta)
		writer.endObject()
	}

	override fun toString(): String {
		return buildString(76) {
			append("GeneratedJsonAdapter(").append("ProjectsResponse.ProjectResponse.ProjectActionResponse").append(')')
		}
	}
}
