package com.dalnolix.feed

import androidx.room.Room
import com.dalnolix.RunningApp
import com.dalnolix.app.PreferenceKeys
import com.dalnolix.app.data.YGDatabase
import com.dalnolix.auth.data.model.UserResponse
import com.dalnolix.entity.data.Entity
import com.dalnolix.entity.data.RatingConfigResponse
import com.dalnolix.features.RatingConfigStore
import com.dalnolix.network.region
import com.dalnolix.onboarding.data.repository.RegionCodec
import com.dalnolix.stub.backend.FeedArea
import com.dalnolix.stub.backend.StubBackend
import com.dalnolix.user.domain.CurrentUserRepository
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.runBlocking

/**
 * The running app with a signed-in user as sign-in leaves it: a live session of the stub backend,
 * the region, the user (the app store and its row in the database) and the rating configs.
 */
class SignedIn(val running: RunningApp) {
    val backend = running.backend
    val database = Room.databaseBuilder(running.app, YGDatabase::class.java, "db").build()
    private val moshi = Moshi.Builder().build()

    init {
        val configType = Types.newParameterizedType(Map::class.java, String::class.java,
            Types.newParameterizedType(List::class.java, RatingConfigResponse::class.java))
        val configs = moshi.adapter<Map<String, List<RatingConfigResponse>>>(configType)
            .fromJson(StubBackend.toJson(backend.dataObject("feed")["rating_config"]))!!
        runBlocking {
            running.appStore.put(PreferenceKeys.selectedRegion, RegionCodec(moshi).encodeRegion(region("gb-en")))
            running.sessionStore.put(PreferenceKeys.token, "session-token-1")
            CurrentUserRepository(moshi, database.opinionDao(), running.appStore).saveUser(UserResponse(USER, null))
            RatingConfigStore(moshi, running.appStore).saveRatingConfig(configs)
        }
    }

    /** Stores an entity of the backend's list, as the feed or the search does before opening it. */
    @Suppress("UNCHECKED_CAST")
    fun storeEntity(uuid: String) {
        val fields = FeedArea.served(backend, FeedAreaData.entity(backend, uuid))
        val image = fields["image"] as Map<String, Any>?
        val entity = Entity(uuid, fields["name"] as String, image?.let { Entity.Image(it["url"] as String, it["masked"] as Boolean) },
            Entity.Type((fields["type"] as Map<String, Any>)["name"] as String), fields["rating_config"] as String)
        runBlocking { database.entityDao().saveEntities(listOf(entity)) }
    }

    /** Closes this user's database and stops the stub backend, after each test. */
    fun close() {
        database.close()
        backend.stop()
    }

    /** The user's ratings the backend holds, by entity. */
    @Suppress("UNCHECKED_CAST")
    fun backendRatings(): Map<String, Map<String, Any>> =
        ((backend.dataObject("feed")["ratings"] as Map<String, Any>)["panelist@example.com"] ?: emptyMap<String, Any>()) as Map<String, Map<String, Any>>

    companion object {
        const val USER = "user-1"
    }
}

private object FeedAreaData {
    @Suppress("UNCHECKED_CAST")
    fun entity(backend: StubBackend, uuid: String) =
        (backend.dataObject("feed")["entities"] as List<Map<String, Any>>).first { it["uuid"] == uuid }
}
