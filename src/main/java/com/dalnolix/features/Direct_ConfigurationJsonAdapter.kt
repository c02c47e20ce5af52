/*
 * Converts Direct.Configuration to and from a JSON object with settings and notifications keys,
 * passing each list to a Moshi list adapter. fromJson records which keys appeared in a bit mask.
 * It calls the constructor directly when both appeared, and otherwise calls the synthetic
 * default-argument constructor, which it looks up by reflection once and caches.
 */
package com.dalnolix.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Direct_ConfigurationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Direct.Configuration>() {

    /**
     * The order here fixes what selectName returns: 0 for settings, 1 for notifications, and -1
     * for any other name.
     */
    private val options = JsonReader.Options.of("settings",
        "notifications")

    private val nullableListOfSettingsAdapter: JsonAdapter<List<Settings>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Settings::class.java),
            emptySet(), "settings")

    private val nullableListOfNotificationAdapter: JsonAdapter<List<Notification>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Notification::class.java),
            emptySet(), "notifications")

    /**
     * Volatile so a constructor cached by one thread is seen by the others; if two threads race,
     * the lookup simply runs twice.
     */
    @Volatile
    private var constructorRef: Constructor<Direct.Configuration>? = null

    override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("Direct.Configuration").append(')') }

    override fun fromJson(reader: JsonReader): Direct.Configuration {
        var settings: List<Settings>? = null
        var notifications: List<Notification>? = null
        // Every bit starts set. Bit 0 is cleared when settings is read and bit 1 when
        // notifications is read, even if the value is JSON null.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    settings = nullableListOfSettingsAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    notifications = nullableListOfNotificationAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc has only bits 0 and 1 clear, so it means both keys were present. With only
        // settings present the mask is -2, and the else branch runs.
        return if (mask == 0xfffffffc.toInt()) {
            Direct.Configuration(
                settings = settings,
                notifications = notifications
            )
        } else {
            // A parameter whose mask bit is still set takes its declared default instead of the
            // value passed.
            val localConstructor = this.constructorRef ?:
            Direct.Configuration::class.java.getDeclaredConstructor(List::class.java,
                List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

            localConstructor.newInstance(
                settings,
                notifications,
                mask,
                null
            )

        }
    }

    override fun toJson(writer: JsonWriter,
            value: Direct.Configuration?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("settings")
        nullableListOfSettingsAdapter.toJson(writer, value.settings)
        writer.name("notifications")
        nullableListOfNotificationAdapter.toJson(writer, value.items)
        writer.endObject()
    }
}
