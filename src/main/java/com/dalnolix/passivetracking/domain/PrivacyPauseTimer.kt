/*
 * Turns the stored privacy pause length into a shared stream of countdown progress, starting or
 * stopping the usage monitor's privacy mode as that length changes. The features flow gates
 * everything: without passive tracking it emits null, otherwise it follows the pause length.
 * Because of transformLatest, each new features value or pause length cancels the countdown
 * already running. Sharing eagerly in the application scope with a replay of one keeps a single
 * countdown alive whether or not anyone collects, and new collectors get the latest value at once.
 */
package com.dalnolix.passivetracking.domain

import com.quavatix.usagemonitor.android.UMSDK
import com.dalnolix.features.FeaturesRepository
import com.dalnolix.passivetracking.data.PassiveTrackingTimestampStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.transformLatest

@OptIn(ExperimentalCoroutinesApi::class)
class PrivacyPauseTimer(
    timeFormatter: TimeFormatter,
    pauseLengthRepository: PassiveTrackingTimestampStore,
    featuresRepository: FeaturesRepository,
    defaultDispatcher: CoroutineDispatcher,
    applicationScope: CoroutineScope,
) {

    val progressFlow: Flow<TimerData?> =
        featuresRepository.featuresFlow.transformLatest { features ->
            emitAll(
                if (features.passiveTracking == null) {
                    // Null tells collectors that passive tracking is off, which differs from
                    // TimerData.EMPTY, meaning no pause is running.
                    flowOf(null)
                } else {
                    pauseLengthRepository.getTimestampFlow().transformLatest { duration ->
                        if (duration == 0L) {
                            // A zero pause length ends privacy mode
                            UMSDK.stopPrivacyMode()
                            emitAll(flowOf(TimerData.EMPTY))
                        } else {
                            UMSDK.startPrivacyMode(duration)
                            // Counts the remaining pause down once per second, then clears the stored pause length
                            emitAll(
                                flow {
                                    // The SDK is polled once a second until it reports zero; if
                                    // privacy mode has already ended, the loop is skipped and only
                                    // the reset and final zero follow.
                                    var remainingDuration = UMSDK.getRemainingDurationInPrivacyMode()
                                    while (remainingDuration != 0L) {
                                        emit(remainingDuration)
                                        delay(1000)
                                        remainingDuration = UMSDK.getRemainingDurationInPrivacyMode()
                                    }
                                    pauseLengthRepository.resetTimestamp()
                                    emit(0L)
                                }.map {
                                    // Progress is the remaining time over the total, so 30000 ms
                                    // left of 60000 gives 0.5 and "00:00:30"; the final 0L gives
                                    // 0f and "00:00:00", equal to TimerData.EMPTY.
                                    TimerData(it.toFloat() / duration, timeFormatter.formatDuration(it))
                                },
                            )
                        }
                    }
                },
            )
        }.flowOn(defaultDispatcher).shareIn(applicationScope, SharingStarted.Eagerly, 1)

    companion object
}
