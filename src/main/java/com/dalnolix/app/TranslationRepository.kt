/*
 * Maps each selected region the source emits to a map from key to text, read from a JSON string in
 * remote config, and runs that work on the IO dispatcher. The JSON holds one object per language
 * code. If the region's language is missing, the result is an empty map. If only a key is missing,
 * that key maps to an empty string, so every requested key is present whenever the language
 * exists.
 */
package com.dalnolix.app

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dalnolix.onboarding.data.SelectedRegionSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import timber.log.Timber
import org.json.JSONException
import org.json.JSONObject

class TranslationRepository(
    private val remoteConfig: FirebaseRemoteConfig,
    private val regionGetter: SelectedRegionSource,
    private val ioDispatcher: CoroutineDispatcher,
) {
  fun observeTranslations(keys: Set<String>): Flow<Map<String, String>> =
      regionGetter.selectedRegion.map { region ->
        try {
          val translations = remoteConfig.getString(TRANSLATIONS)
          val languageMap = JSONObject(translations).getJSONObject(region.languageCode)

          buildMap {
            keys.forEach {
              var translation = ""
              try {
                translation = languageMap.getString(it)
              } catch (error: JSONException) {
                Timber.e(error, "String not found in remote config: $it")
              }
              put(it, translation)
            }
          }
        } catch (error: JSONException) {
          Timber.e(
              error, "${region.languageCode} not found in $TRANSLATIONS remote config"
          )
          emptyMap()
        }
      }.flowOn(ioDispatcher)

  companion object {
    // Remote config key that holds the whole translation JSON.
    private const val TRANSLATIONS = "translations_android"
  }
}
