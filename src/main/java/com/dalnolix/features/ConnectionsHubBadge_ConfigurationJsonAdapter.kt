/*
 * Serializes ConnectionsHubBadge.Configuration, where settings and notifications are optional
 * lists defaulting to null. While reading, fromJson clears one bit of mask0 for each key it finds.
 * When both keys are found it calls the normal constructor. Otherwise it passes the mask to the
 * synthetic defaults constructor, which is looked up by reflection and kept in constructorRef.
 */
package com.dalnolix.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ConnectionsHubBadge_ConfigurationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ConnectionsHubBadge.Configuration>() {
    private val options: JsonReader.Options = JsonReader.Options.of("settings", "notifications")

    private val nullableListOfSettingsAdapter: JsonAdapter<List<Settings>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Settings::class.java), emptySet(),
        "settings")

    private val nullableListOfNotificationAdapter: JsonAdapter<List<Notification>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Notification::class.java),
        emptySet(), "notifications")

    /**
     * Volatile so that a constructor cached by one thread is seen by others; concurrent first
     * calls may each look it up before storing it.
     */
    @Volatile
    private var constructorRef: Constructor<ConnectionsHubBadge.Configuration>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"ConnectionsHubBadge.Configuration"})"

    override fun fromJson(reader: JsonReader): ConnectionsHubBadge.Configuration {
        var settings: List<Settings>? = null
        var notifications: List<Notification>? = null
        // -1 sets all 32 bits; each bit still set at construction marks a parameter that should
        // take its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> settings = nullableListOfSettingsAdapter.fromJson(reader)
                    .also { mask0 = mask0 and 0xfffffffe.toInt() }
                // Clears bit 1 even for an explicit null, so the value read is passed on as given.
                1 -> notifications = nullableListOfNotificationAdapter.fromJson(reader)
                    .also { mask0 = mask0 and 0xfffffffd.toInt() }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reading both keys gives 0xfffffffc. An empty object leaves -1, so both bits stay set and
        // both lists take their defaults through the else branch.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return ConnectionsHubBadge.Configuration(
                settings = settings,
                notifications = notifications
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<ConnectionsHubBadge.Configuration> =
                this.constructorRef ?:
                ConnectionsHubBadge.Configuration::class.java.getDeclaredConstructor(
                    List::class.java, List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The last argument fills the marker parameter and is passed as null.
            return localConstructor.newInstance(
                settings,
                notifications,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ConnectionsHubBadge.Configuration?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both names are always written; whether a null list appears in the output depends on the
        // writer's serializeNulls setting.
        writer.name("settings")
        nullableListOfSettingsAdapter.toJson(writer, value.settings)
        writer.name("notifications")
        nullableListOfNotificationAdapter.toJson(writer, value.notifications)
        writer.endObject()
    }
}
