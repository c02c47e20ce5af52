/*
 * Reads and writes one project entry as a JSON object with Moshi, mapping its eleven keys onto
 * ProjectResponse through per-type adapters built once from the Moshi instance. fromJson walks the
 * object key by key and keeps each value in a local. After the object ends, it checks the seven
 * required fields and builds the result. The two boolean fields have constructor defaults, so a
 * bitmask records whether each was present; if either was absent, the object is built through
 * Kotlin's default-arguments constructor, found by reflection and cached in constructorRef. toJson
 * writes all keys back in one fixed order.
 */
package com.dalnolix.connections.main.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.dalnolix.connections.main.data.network.ProjectsResponse.ProjectResponse
import com.dalnolix.connections.main.data.network.ProjectsResponse.ProjectResponse.ProjectActionResponse
import com.dalnolix.connections.main.data.network.ProjectsResponse.ProjectResponse.ProjectLogoResponse
import com.dalnolix.connections.main.data.network.ProjectsResponse.ProjectResponse.ProjectRewardPointsResponse
import java.lang.reflect.Constructor

class ProjectsResponse_ProjectResponseJsonAdapter(moshi: Moshi) :
	JsonAdapter<ProjectResponse>() {
	/**
	 * The position in this list is the index selectName returns, so the when branches in fromJson
	 * must follow the same order. The key "points" fills rewardPoints, and "desktopOnly" and
	 * "underMaintenance" fill the is-prefixed properties.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("id", "slug",
			"title", "description", "theme", "section", "logo", "points", "action",
			"desktopOnly", "underMaintenance")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
			emptySet(), "id")

	private val projectLogoResponseAdapter: JsonAdapter<ProjectLogoResponse> =
			moshi.adapter(ProjectLogoResponse::class.java, emptySet(), "logo")

	/**
	 * Nullable adapters let a JSON null for points or action through as null, unlike the required
	 * fields, which throw on null.
	 */
	private val nullableProjectRewardPointsResponseAdapter:
			JsonAdapter<ProjectRewardPointsResponse?> =
			moshi.adapter(ProjectRewardPointsResponse::class.java, emptySet(), "rewardPoints")

	private val nullableProjectActionResponseAdapter: JsonAdapter<ProjectActionResponse?> =
			moshi.adapter(ProjectActionResponse::class.java, emptySet(), "action")

	private val booleanAdapter: JsonAdapter<Boolean> =
			moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(),
					"isDesktopOnly")

	@Volatile
	private var constructorRef: Constructor<ProjectResponse>? = null

	override fun fromJson(reader: JsonReader): ProjectResponse {
		var id: String? = null
		var slug: String? = null
		var title: String? = null
		var description: String? = null
		var theme: String? = null
		var section: String? = null
		var logo: ProjectLogoResponse? = null
		var rewardPoints: ProjectRewardPointsResponse? = null
		var action: ProjectActionResponse? = null
		// These start non-null so the direct constructor call below can unwrap them; whether the
		// key was actually seen is tracked by mask.
		var isDesktopOnly: Boolean? = false
		var isUnderMaintenance: Boolean? = false
		// All bits start set. Bits 0x200 and 0x400 belong to the tenth and eleventh constructor
		// parameters and are cleared when desktopOnly or underMaintenance is read. A bit still set
		// tells the default-arguments constructor to use that parameter's own default.
		var mask = -1
		reader.beginObject()
		while (reader.hasNext()) {
			// Unknown keys give -1 and are skipped together with their whole value; a repeated
			// known key overwrites the earlier local.
			when (reader.selectName(options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
				0 -> {
					id = stringAdapter.fromJson(reader)
					if (id == null) {
						// A required key present with a JSON null fails here, while a key that
						// never appears is caught only after the loop, by missingProperty.
						throw Util.unexpectedNull("id", "id", reader)
					}
				}
				1 -> {
					slug = stringAdapter.fromJson(reader)
					if (slug == null) {
						throw Util.unexpectedNull("slug", "slug", reader)
					}
				}
				2 -> {
					title = stringAdapter.fromJson(reader)
					if (title == null) {
						throw Util.unexpectedNull("title", "title", reader)
					}
				}
				3 -> {
					description = stringAdapter.fromJson(reader)
					if (description == null) {
						throw Util.unexpectedNull("description", "description", reader)
					}
				}
				4 -> {
					theme = stringAdapter.fromJson(reader)
					if (theme == null) {
						throw Util.unexpectedNull("theme", "theme", reader)
					}
				}
				5 -> {
					section = stringAdapter.fromJson(reader)
					if (section == null) {
						throw Util.unexpectedNull("section", "section", reader)
					}
				}
				6 -> {
					logo = projectLogoResponseAdapter.fromJson(reader)
					if (logo == null) {
						throw Util.unexpectedNull("logo", "logo", reader)
					}
				}
				7 -> {
					// If points or action is absent or null, the local stays null and is passed on
					// as null.
					rewardPoints = nullableProjectRewardPointsResponseAdapter.fromJson(reader)
				}
				8 -> {
					action = nullableProjectActionResponseAdapter.fromJson(reader)
				}
				9 -> {
					isDesktopOnly = booleanAdapter.fromJson(reader)
					if (isDesktopOnly == null) {
						throw Util.unexpectedNull("isDesktopOnly", "desktopOnly", reader)
					}
					mask = mask and 0x200.inv()
				}
				10 -> {
					isUnderMaintenance = booleanAdapter.fromJson(reader)
					if (isUnderMaintenance == null) {
						throw Util.unexpectedNull("isUnderMaintenance", "underMaintenance",
								reader)
					}
					mask = mask and 0x400.inv()
				}
			}
		}
		reader.endObject()
		// Example: with both booleans present, mask is -1 with 0x600 cleared, which is -1537. With
		// only desktopOnly present, it is -513, so the reflective path runs and underMaintenance
		// takes its default.
		if (mask == -1537) {
			// Both defaulted parameters were read, so the constructor is called directly.
			if (id == null) {
				throw Util.missingProperty("id", "id", reader)
			} else if (slug == null) {
				throw Util.missingProperty("slug", "slug", reader)
			} else if (title == null) {
				throw Util.missingProperty("title", "title", reader)
			} else if (description == null) {
				throw Util.missingProperty("description", "description", reader)
			} else if (theme == null) {
				throw Util.missingProperty("theme", "theme", reader)
			} else if (section == null) {
				throw Util.missingProperty("section", "section", reader)
			} else if (logo == null) {
				throw Util.missingProperty("logo", "logo", reader)
			} else {
				// The !! cannot throw because both booleans start as false and a JSON null for
				// either throws inside the loop.
				return com.dalnolix.connections.main.data.network.ProjectsResponse.ProjectResponse(
						id, slug, title, description, theme, section, logo, rewardPoints, action,
								isDesktopOnly
						!!, isUnderMaintenance!!)
			}
		} else {
			@Suppress("UNCHECKED_CAST")
			var localConstructor: Constructor<ProjectResponse>? = this.constructorRef
			if (localConstructor == null) {
				// The eleven declared parameter types are followed by the int mask and the marker
				// class Kotlin appends to its default-arguments constructor. If the properties of
				// ProjectResponse change, this list, the mask bits and both argument lists must
				// change together.
				localConstructor =
						com.dalnolix.connections.main.data.network.ProjectsResponse.ProjectResponse::class
								.java.getDeclaredConstructor(String::class.java, String::class.java,
								String::class.java, String::class.java, String::class.java,
								String::class.java, ProjectLogoResponse::class.java,
								ProjectRewardPointsResponse::class.java,
								ProjectActionResponse::class.java,
								Boolean::class.javaPrimitiveType!!, Boolean::class.javaPrimitiveType!!,
								Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER)
				this.constructorRef = localConstructor
			}
			if (id == null) {
				throw Util.missingProperty("id", "id", reader)
			} else if (slug == null) {
				throw Util.missingProperty("slug", "slug", reader)
			} else if (title == null) {
				throw Util.missingProperty("title", "title", reader)
			} else if (description == null) {
				throw Util.missingProperty("description", "description", reader)
			} else if (theme == null) {
				throw Util.missingProperty("theme", "theme", reader)
			} else if (section == null) {
				throw Util.missingProperty("section", "section", reader)
			} else if (logo == null) {
				throw Util.missingProperty("logo", "logo", reader)
			} else {
				// The trailing null fills the marker parameter; the required-field checks above
				// must come before this call.
				val localInstance = localConstructor.newInstance(id, slug, title, description,
						theme, section, logo, rewardPoints, action, isDesktopOnly, isUnderMaintenance,
						mask,
						null)
				return localInstance
			}
		}
	}

	/**
	 * Writes the keys in the order of options, turning properties back into their JSON names, so
	 * each value goes out under the key fromJson read it from.
	 */
	override fun toJson(writer: JsonWriter, value: ProjectResponse?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("id")
		stringAdapter.toJson(writer, value.id)
		writer.name("slug")
		stringAdapter.toJson(writer, value.slug)
		writer.name("title")
		stringAdapter.toJson(writer, value.title)
		writer.name("description")
		stringAdapter.toJson(writer, value.description)
		writer.name("theme")
		stringAdapter.toJson(writer, value.theme)
		writer.name("section")
		stringAdapter.toJson(writer, value.section)
		writer.name("logo")
		projectLogoResponseAdapter.toJson(writer, value.logo)
		writer.name("points")
		nullableProjectRewardPointsResponseAdapter.toJson(writer, value.rewardPoints)
		writer.name("action")
		nullableProjectActionResponseAdapter.toJson(writer, value.action)
		writer.name("desktopOnly")
		booleanAdapter.toJson(writer, value.isDesktopOnly)
		writer.name("underMaintenance")
		booleanAdapter.toJson(writer, value.isUnderMaintenance)
		writer.endObject()
	}

	override fun toString(): String {
		return buildString(54) {
			append("GeneratedJsonAdapter(").append("ProjectsResponse.ProjectResponse").append(')')
		}
	}
}
