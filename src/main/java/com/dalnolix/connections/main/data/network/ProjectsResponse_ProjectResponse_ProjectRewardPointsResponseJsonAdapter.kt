/*
 * Reads and writes a project's reward points object, where rewardingFrequency becomes frequency
 * and value becomes points. Both are required. Each is read into a nullable local, and the object
 * is built after endObject once both are known.
 */
package com.dalnolix.connections.main.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.dalnolix.connections.main.data.network.ProjectsResponse.ProjectResponse.ProjectRewardPointsResponse

class ProjectsResponse_ProjectResponse_ProjectRewardPointsResponseJsonAdapter(moshi: Moshi) :
	JsonAdapter<ProjectRewardPointsResponse>() {
	private val options: JsonReader.Options = JsonReader.Options.of("rewardingFrequency",
			"value")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
			emptySet(), "frequency")

	/**
	 * Moshi reads Int through JsonReader.nextInt, so a number with a fractional part or outside
	 * Int range fails when value is read.
	 */
	private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
			emptySet(), "points")

	override fun fromJson(reader: JsonReader):
			ProjectRewardPointsResponse {
		var frequency: String? = null
		var points: Int? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
				0 -> {
					frequency = stringAdapter.fromJson(reader)
					if (frequency == null) {
						// A JSON null for either key throws here; the error gives the property
						// name first, then the JSON key.
						throw Util.unexpectedNull("frequency", "rewardingFrequency", reader)
					}
				}
				1 -> {
					points = intAdapter.fromJson(reader)
					if (points == null) {
						throw Util.unexpectedNull("points", "value", reader)
					}
				}
			}
		}
		reader.endObject()
		// For example, {"value": 10} with no rewardingFrequency fails with missingProperty for
		// frequency, which is checked first. Unknown keys next to these do not change the result.
		return com.dalnolix.connections.main.data.network.ProjectsResponse.ProjectResponse.ProjectRewardPointsResponse(
				frequency ?: throw Util.missingProperty("frequency", "rewardingFrequency", reader),
				points ?: throw Util.missingProperty("points", "value", reader))
	}

	override fun toJson(writer: JsonWriter, value: ProjectRewardPointsResponse?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("rewardingFrequency")
		stringAdapter.toJson(writer, value.frequency)
		writer.name("value")
		intAdapter.toJson(writer, value.points)
		writer.endObject()
	}

	override fun toString(): String {
		return buildString(82) {
			append("GeneratedJsonAdapter(").append("ProjectsResponse.ProjectResponse.ProjectRewardPointsResponse").append(')')
		}
	}
}
