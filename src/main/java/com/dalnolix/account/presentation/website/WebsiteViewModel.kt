/*
 * Holds the page to load and turns some link clicks into intents. loadInitialUrl reads "url" from
 * saved state, adds the embed parameter with EmbedUrlBuilder, and publishes the request on a
 * BehaviorSubject, which replays it to later subscribers. Opaque URIs become ACTION_VIEW intents
 * on a PublishSubject, which drops them when nothing is subscribed.
 */
package com.dalnolix.account.presentation.website

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.dalnolix.flash.consents.EmbedUrlBuilder
import com.dalnolix.paidSurvey.presentation.survey.PageLoadRequest
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

@HiltViewModel
class WebsiteViewModel @Inject constructor(
    private val embeddedUrlProvider: EmbedUrlBuilder,
    private val stateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * This is set only by loadInitialUrl, so emitting before that call throws.
     */
    private lateinit var pageLoadRequest: PageLoadRequest

    val pageLoadSubject: BehaviorSubject<PageLoadRequest> = BehaviorSubject.create()
    val intentSubject: PublishSubject<Intent> = PublishSubject.create()

    private fun dispatchIntent(uri: Uri) {
        intentSubject.onNext(Intent(Intent.ACTION_VIEW, uri))
    }

    private fun emitPageLoadRequest() {
        pageLoadSubject.onNext(pageLoadRequest)
    }

    fun loadInitialUrl() {
        // The !! throws if the fragment arguments lack "url".
        val url = stateHandle.get<String>("url")!!
        pageLoadRequest = PageLoadRequest(embeddedUrlProvider.addEmbedParam(url))
        emitPageLoadRequest()
    }

    // Opaque URIs (such as mailto: or tel:) are handed to an external app instead of the WebView.
    fun shouldOverrideUrl(uri: Uri?): Boolean =
        if (uri != null && uri.isOpaque) {
            dispatchIntent(uri)
            true
        } else {
            false
        }
}
