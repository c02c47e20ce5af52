/*
 * Reads and writes a project's logo object, mapping the JSON key url to logoUrl and licensed to
 * licensed. Both fields are required. fromJson collects them in nullable locals while scanning the
 * object, then builds ProjectLogoResponse only if both were found.
 */
package com.dalnolix.connections.main.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.dalnolix.connections.main.data.network.ProjectsResponse.ProjectResponse.ProjectLogoResponse

class ProjectsResponse_ProjectResponse_ProjectLogoResponseJsonAdapter(moshi: Moshi) :
	JsonAdapter<ProjectLogoResponse>() {
	private val options: JsonReader.Options = JsonReader.Options.of("url", "licensed")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
			emptySet(), "logoUrl")

	private val booleanAdapter: JsonAdapter<Boolean> =
			moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(),
					"licensed")

	override fun fromJson(reader: JsonReader): ProjectLogoResponse {
		var logoUrl: String? = null
		// Stays null until licensed is read, so an absent key is not mistaken for false.
		var licensed: Boolean? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
				0 -> {
					logoUrl = stringAdapter.fromJson(reader)
					if (logoUrl == null) {
						// There are two ways to fail. A key present with JSON null throws
						// unexpectedNull here; a key that never appears throws missingProperty
						// after endObject.
						throw Util.unexpectedNull("logoUrl", "url", reader)
					}
				}
				1 -> {
					licensed = booleanAdapter.fromJson(reader)
					if (licensed == null) {
						throw Util.unexpectedNull("licensed", "licensed", reader)
					}
				}
			}
		}
		reader.endObject()
		// The elvis checks run left to right, so when both keys are absent the error names
		// logoUrl.
		return com.dalnolix.connections.main.data.network.ProjectsResponse.ProjectResponse.ProjectLogoResponse(
				logoUrl ?: throw Util.missingProperty("logoUrl", "url", reader),
				licensed ?: throw Util.missingProperty("licensed", "licensed", reader))
	}

	override fun toJson(writer: JsonWriter, value: ProjectLogoResponse?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("url")
		stringAdapter.toJson(writer, value.logoUrl)
		writer.name("licensed")
		booleanAdapter.toJson(writer, value.licensed)
		writer.endObject()
	}

	override fun toString(): String {
		return buildString(74) {
			append("GeneratedJsonAdapter(").append("ProjectsResponse.ProjectResponse.ProjectLogoResponse").append(')')
		}
	}
}
