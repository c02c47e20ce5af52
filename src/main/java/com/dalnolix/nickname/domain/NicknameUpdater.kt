/*
 * Sends a nickname change to the user service, then saves it locally and refreshes the home
 * screen, exposing a busy StateFlow while this sequence runs.
 */
package com.dalnolix.nickname.domain

import com.dalnolix.home.HomeRefresher
import com.dalnolix.user.data.NicknameRepository
import com.dalnolix.user.data.UserService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class NicknameUpdater(
    private val userService: UserService,
    private val nicknameRepository: NicknameRepository,
    private val homeScreenRefresher: HomeRefresher,
) {
    private val busyState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val busy: StateFlow<Boolean> = busyState.asStateFlow()

    suspend fun updateNickname(
        nickname: String,
    ) {
        // Ignore the request while an update is already running.
        if (busy.value) return
        // busy is reset on both success and failure, and exceptions are rethrown to the caller;
        // the local save runs only after the remote update returns.
        try {
            busyState.emit(true)
            userService.updatePreferences(mapOf(
                "nickname" to nickname,
            ))
            nicknameRepository.saveNickname(nickname)
            homeScreenRefresher.refresh()
            busyState.emit(false)
        } catch (e: Exception) {
            busyState.emit(false)
            throw e
        }
    }
}
