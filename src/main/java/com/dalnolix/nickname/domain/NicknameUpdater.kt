package com.dalnolix.nickname.domain

import com.dalnolix.home.HomeRefresher
import com.dalnolix.user.data.NicknameRepository
import com.dalnolix.user.data.UserService
import y0.M_2
import y0.a
import y0.b
import y0.y_2

class NicknameUpdater(
    private val userService: UserService,
    private val nicknameRepository: NicknameRepository,
    private val homeScreenRefresher: HomeRefresher,
) {
    private val busyState: y_2<Boolean> = a(false)
    val busy: M_2<Boolean> = busyState.b()

    suspend fun updateNickname(
        nickname: String,
    ) {
        // Ignore the request while an update is already running.
        if (busy.value) return
        try {
            busyState.emit(true)
            userService.updatePreferences(mapOf(
                "nickname" to nickname,
            ))
            // The nickname is stored locally only after the server call succeeds, so a failure
            // leaves it unchanged.
            nicknameRepository.saveNickname(nickname)
            homeScreenRefresher.refresh()
            busyState.emit(false)
        } catch (e: Exception) {
            // busy is cleared on failure too before rethrowing, so later updates are not ignored.
            busyState.emit(false)
            throw e
        }
    }
}
