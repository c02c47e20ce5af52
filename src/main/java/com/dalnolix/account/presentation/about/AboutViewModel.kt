/*
 * Loads the bundled licenses JSON once on the IO dispatcher and parses it with Moshi into library
 * entries. It then sorts the entries and publishes them, together with the app version, as a
 * single AboutUiState. uiState starts as null and stays null if any step fails, because the
 * failure is only logged.
 */
package com.dalnolix.account.presentation.about

import timber.log.Timber
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.dalnolix.app.AppConfig
import com.dalnolix.app.AssetReader
import com.dalnolix.app.extensions.rethrowIfCancellation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AboutViewModel(
    fileReader: AssetReader,
    moshi: Moshi,
    private val ioDispatcher: CoroutineDispatcher,
    private val buildConfigProvider: AppConfig,
) : ViewModel() {
    /**
     * The read is deferred until first access, which happens inside the init coroutine, so the
     * asset read runs on ioDispatcher rather than on the thread that builds the view model.
     */
    private val licensesJson =
        lazy { fileReader.readAsset("licenses.json") }
    private val libraryAdapter: JsonAdapter<Libraries> =
        moshi.adapter(Libraries::class.java)

    private val mutableUiState = MutableStateFlow<AboutUiState?>(null)
    val uiState = mutableUiState.asStateFlow()

    init {
        viewModelScope.launch(ioDispatcher) {
            try {
                // A null parse result makes the !! throw, and that lands in the catch below like
                // any read or JSON error, leaving uiState unset.
                val mapped = libraryAdapter.fromJson(loadLicensesJson())!!
                    .libraries
                    .sortedWith(LicenseNameComparator())

                mutableUiState.emit(
                    AboutUiState(
                        appVersion = buildConfigProvider.appVersion,
                        libraries = mapped,
                    )
                )
            } catch (e: Exception) {
                e.rethrowIfCancellation()
                Timber.e(e, "Failed to read libraries")
            }
        }
    }

    private fun loadLicensesJson(): String {
        return licensesJson.value
    }

    /**
     * Orders libraries by name while ignoring case, by lowercasing both names first, so "okhttp"
     * and "OkHttp" compare as equal.
     */
    private class LibraryNameComparator : Comparator<Library> {
        override fun compare(o1: Library, o2: Library): Int {
            return compareValues(o1.name.lowercase(), o2.name.lowercase())
        }
    }
}
