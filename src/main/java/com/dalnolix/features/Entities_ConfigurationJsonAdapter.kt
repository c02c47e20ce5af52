/*
 * Reads and writes Entities.Configuration as a JSON object with settings and notifications lists,
 * each handled by a Moshi list adapter. Only settings has a default, so only it is tracked in the
 * mask, and a missing notifications key just leaves null. When settings is absent, fromJson calls
 * the synthetic default-argument constructor, which it finds by reflection on first use and caches
 * in constructorRef.
 */
package com.dalnolix.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Entities_ConfigurationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Entities.Configuration>() {

    private val options = JsonReader.Options.of(
        "settings", "notifications"
    )

    private val nullableListOfSettingsAdapter: JsonAdapter<List<Settings>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Settings::class.java),
            emptySet(), "settings"
        )

    private val nullableListOfNotificationAdapter: JsonAdapter<List<Notification>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Notification::class.java),
            emptySet(), "notifications"
        )

    @Volatile
    private var constructorRef: Constructor<Entities.Configuration>? = null

    /**
     * 44 is the exact length: 21 for the prefix, 22 for Entities.Configuration and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("Entities.Configuration").append(')')
    }

    override fun fromJson(reader: JsonReader): Entities.Configuration {
        var settings: List<Settings>? = null
        var notifications: List<Notification>? = null
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    settings = nullableListOfSettingsAdapter.fromJson(reader)
                    // -2 clears bit 0, which marks settings as supplied even when its value is
                    // JSON null.
                    mask = mask and -2
                }

                // No mask bit is cleared here, because notifications has no default; an absent key
                // and JSON null both leave null.
                1 -> notifications = nullableListOfNotificationAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means settings was seen. Otherwise the mask stays -1, and settings falls back to its
        // default of null.
        return if (mask == -2) {
            Entities.Configuration(
                settings = settings,
                notifications = notifications
            )
        } else {
            // The Int argument is the mask, and the last parameter is Moshi's marker type, passed
            // as null. A set bit makes Kotlin substitute that parameter's default.
            @Suppress("DEPRECATION") val localConstructor: Constructor<Entities.Configuration> =
                constructorRef ?: Entities.Configuration::class.java.getDeclaredConstructor(
                    List::class.java, List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            localConstructor.newInstance(
                settings,
                notifications,
                mask,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: Entities.Configuration?
    ) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("settings")
        nullableListOfSettingsAdapter.toJson(writer, value.settings)
        writer.name("notifications")
        // items is the notifications property, so this writes back the list read from the
        // notifications key.
        nullableListOfNotificationAdapter.toJson(writer, value.items)
        writer.endObject()
    }
}
