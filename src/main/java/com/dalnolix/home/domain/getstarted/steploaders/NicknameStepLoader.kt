/*
 * Builds the nickname step from the first nickname the flow emits, paired with a fixed limit of 15
 * characters.
 */
package com.dalnolix.home.domain.getstarted.steploaders

import com.dalnolix.user.data.NicknameRepository
import kotlinx.coroutines.flow.first

class NicknameStepLoader(private val nicknameRepository: NicknameRepository) {

    suspend fun load(): StepState {
        return StepState.Loaded.Nickname(
            nickname = nicknameRepository.observeNickname().first(),
            maxLength = 15
        )
    }

}
