/*
 * Converts DalnolixPlus.Configuration to and from a JSON object with optional "settings" and
 * "notifications" lists, each handled by a Moshi list adapter. While reading, a bit mask records
 * which of the two names appeared. If both appeared, the Kotlin constructor is called directly.
 * Otherwise a reflective constructor that takes the mask is looked up once, cached in
 * constructorRef and used, so missing properties get their declared defaults. Writing always emits
 * both names, even when a list is null.
 */
package com.dalnolix.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class DalnolixPlus_ConfigurationJsonAdapter(moshi: Moshi) :
        JsonAdapter<DalnolixPlus.Configuration>() {
    /**
     * Volatile so that a constructor cached by one thread is seen by others; there is no lock, so
     * threads racing here may each repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<DalnolixPlus.Configuration>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("settings", "notifications")

    private val nullableListOfSettingsAdapter:
            JsonAdapter<List<Settings>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            Settings::class.java), emptySet(), "settings")

    private val nullableListOfNotificationAdapter:
            JsonAdapter<List<Notification>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            Notification::class.java), emptySet(), "notifications")

    public override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("DalnolixPlus.Configuration").append(')')
    }

    public override fun fromJson(reader: JsonReader): DalnolixPlus.Configuration {
        var settings: List<Settings>? = null
        var notifications: List<Notification>? = null
        // A set bit marks a property that was absent and keeps its default value.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is accepted and still clears the bit, so an explicit null
                    // replaces the default instead of keeping it.
                    settings = nullableListOfSettingsAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    notifications = nullableListOfNotificationAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared, meaning both names were read; if only "settings" was
        // present, the mask is -2 and the reflective path below is taken.
        if (mask0 == -4) {
            return DalnolixPlus.Configuration(
                    settings = settings,
                    notifications = notifications
            )
        }
        // Absent properties are filled in by the constructor's default values.
        val localConstructor: Constructor<DalnolixPlus.Configuration> = this.constructorRef
                ?: DalnolixPlus.Configuration::class.java.getDeclaredConstructor(
                        List::class.java,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        // The trailing null fills the marker parameter, and the mask tells the constructor which
        // arguments to replace with their defaults.
        return localConstructor.newInstance(settings, notifications, mask0, null)
    }

    public override fun toJson(writer: JsonWriter, value_: DalnolixPlus.Configuration?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("settings")
        nullableListOfSettingsAdapter.toJson(writer, value_.settings)
        writer.name("notifications")
        nullableListOfNotificationAdapter.toJson(writer, value_.notifications)
        writer.endObject()
    }
}
