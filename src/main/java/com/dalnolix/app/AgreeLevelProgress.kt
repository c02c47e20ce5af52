package com.dalnolix.app

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * The device's advertising id, which the sign-in uploads; the advertising-id client blocks, so it
 * is read on the IO dispatcher.
 */
class AgreeLevelProgress(private val context: Context, private val ioDispatcher: CoroutineDispatcher) {
    suspend fun getAdvertisingId(): String = withContext(ioDispatcher) {
        AdvertisingIdClient.getAdvertisingIdInfo(context).id
    }
}
