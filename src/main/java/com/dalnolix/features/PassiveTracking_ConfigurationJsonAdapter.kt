/*
 * Converts PassiveTracking.Configuration to and from JSON by mapping five snake_case keys onto its
 * properties and passing each value to a Moshi adapter built for that property's type. While
 * reading, a bit mask records which of the two defaulted properties, settings and pause_minutes,
 * actually appeared. That mask decides between the plain constructor and Kotlin's default-argument
 * constructor, which is looked up once by reflection and then cached. A nullable key without a
 * default that never appears is simply left null.
 */
package com.dalnolix.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PassiveTracking_ConfigurationJsonAdapter(moshi: Moshi) : JsonAdapter<PassiveTracking.Configuration>() {

    /**
     * The index order here is what the when branches in fromJson depend on: 0 settings, 1
     * notifications, 2 pause_minutes, 3 register_configuration, 4 extended_onboarding.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "settings",
        "notifications",
        "pause_minutes",
        "register_configuration",
        "extended_onboarding"
    )

    private val nullableListOfSettingsAdapter: JsonAdapter<List<Settings>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Settings::class.java), emptySet(), "settings")

    private val nullableListOfNotificationAdapter: JsonAdapter<List<Notification>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Notification::class.java), emptySet(), "notifications")

    /**
     * The element type is the boxed Integer because a generic List holds objects, not primitive
     * ints.
     */
    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Integer::class.java), emptySet(), "pauseMinutes")

    private val nullableRegisterConfigurationAdapter: JsonAdapter<PassiveTracking.Configuration.RegisterConfiguration?> =
        moshi.adapter(PassiveTracking.Configuration.RegisterConfiguration::class.java, emptySet(), "registerConfiguration")

    private val nullableMapOfStringNullableMapOfStringOnboardingStepAdapter: JsonAdapter<Map<String, Map<String, PassiveTracking.Configuration.OnboardingStep>>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Types.newParameterizedType(Map::class.java, String::class.java, PassiveTracking.Configuration.OnboardingStep::class.java)), emptySet(), "extendedOnboarding")

    /**
     * Holds the cached default-argument constructor. Volatile makes a value stored by one thread
     * visible to the others, and a race only repeats the same lookup.
     */
    @Volatile private var constructorRef: Constructor<PassiveTracking.Configuration>? = null

    override fun fromJson(reader: JsonReader): PassiveTracking.Configuration {
        reader.beginObject()
        var settings: List<Settings>? = null
        var notifications: List<Notification>? = null
        var pauseMinutes: List<Int>? = null
        var registerConfiguration: PassiveTracking.Configuration.RegisterConfiguration? = null
        var extendedOnboarding: Map<String, Map<String, PassiveTracking.Configuration.OnboardingStep>>? = null
        // All bits start set, which means every defaulted parameter should take its default, and a
        // bit is cleared when its key is read.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Bit 0 stands for settings, the first constructor parameter. It is cleared
                    // even when the JSON value is null, so an explicit null is passed as null and
                    // not replaced by the default.
                    mask0 = mask0 and 1.inv()
                    settings = nullableListOfSettingsAdapter.fromJson(reader)
                }
                1 -> notifications = nullableListOfNotificationAdapter.fromJson(reader)
                2 -> {
                    // Bit 2 stands for pauseMinutes, the third parameter. Notifications, at
                    // position 1, has no default and so never touches the mask.
                    mask0 = mask0 and 4.inv()
                    pauseMinutes = nullableListOfIntAdapter.fromJson(reader)
                }
                3 -> registerConfiguration = nullableRegisterConfigurationAdapter.fromJson(reader)
                4 -> extendedOnboarding = nullableMapOfStringNullableMapOfStringOnboardingStepAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bits 0 and 2 cleared equals -6, so this branch runs only when both settings and
        // pause_minutes were present and every argument can be passed directly.
        if (mask0 == -6) {
            return PassiveTracking.Configuration(
                settings = settings,
                notifications = notifications,
                pauseMinutes = pauseMinutes,
                registerConfiguration = registerConfiguration,
                extendedOnboarding = extendedOnboarding
            )
        } else {
            // For example, if only settings was present the mask is -2, which leaves bit 2 set, so
            // pauseMinutes gets its default through the Kotlin constructor that takes the five
            // values plus an Int mask and a marker.
            var localConstructor = constructorRef
            if (localConstructor == null) {
                localConstructor = PassiveTracking.Configuration::class.java.getDeclaredConstructor(
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    PassiveTracking.Configuration.RegisterConfiguration::class.java,
                    Map::class.java,
                    Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = localConstructor
            }
            // The trailing null fills the marker parameter, and the set bits in mask0 tell the
            // constructor which arguments to ignore in favour of their defaults.
            return localConstructor.newInstance(
                settings,
                notifications,
                pauseMinutes,
                registerConfiguration,
                extendedOnboarding,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PassiveTracking.Configuration?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All five keys are named in the same order on every call, including those whose property
        // is null.
        writer.beginObject()
        writer.name("settings")
        nullableListOfSettingsAdapter.toJson(writer, value_.settings)
        writer.name("notifications")
        nullableListOfNotificationAdapter.toJson(writer, value_.notifications)
        writer.name("pause_minutes")
        nullableListOfIntAdapter.toJson(writer, value_.pauseMinutes)
        writer.name("register_configuration")
        nullableRegisterConfigurationAdapter.toJson(writer, value_.registerConfiguration)
        writer.name("extended_onboarding")
        nullableMapOfStringNullableMapOfStringOnboardingStepAdapter.toJson(writer, value_.extendedOnboarding)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PassiveTracking.Configuration)"
    }
}
