/*
 * Turns the features repository's stream into a stream of selectable pause lengths by wrapping it
 * in a custom Flow whose collector unpacks each response before forwarding it downstream.
 */
package com.dalnolix.passivetracking.domain

import com.dalnolix.features.FeaturesRepository
import com.dalnolix.features.FeaturesResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FeaturesTrackingFlow(
    featuresRepository: FeaturesRepository,
) {

    /**
     * Built once per instance, so every get() call returns the same flow; each collection
     * subscribes to the repository flow anew.
     */
    private val trackingFlow: Flow<Any?> =
        TrackingListFlow(featuresRepository.featuresFlow)

    fun get(): Flow<Any?> = trackingFlow

    private class TrackingListFlow(private val flow: Flow<Any?>) : Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            flow.collect(TrackingListCollector(collector))
        }
    }

    // Maps each features response to the pause lengths (minutes) the user can pick
    private class TrackingListCollector(private val collector: FlowCollector<Any?>) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            val response = value as FeaturesResponse.Features
            val list = response.passiveTracking!!.configuration.pauseMinutes!!

            collector.emit(list)
        }
    }
}
