/*
 * Turns an upload status into a screen message. Success and error become message states that carry
 * their string resource, while idle and loading both map to ScreenState.Idle.
 */
package com.dalnolix.account.presentation.personaldetails

import com.dalnolix.AppStrings
import com.dalnolix.app.ButtonLabel
import com.dalnolix.app.ScreenState
import com.dalnolix.user.domain.PersonalDetailsUseCase.PersonalDetailsState

class UploadMessageMapper {
  fun mapToMessage(uploadStatus: PersonalDetailsState): ScreenState {
    return when (uploadStatus) {
      PersonalDetailsState.Success ->
          ScreenState.Message.Success(
              ButtonLabel.ErrorMessageResource(AppStrings.personalDetailsUploadSuccess))
      PersonalDetailsState.Error ->
          ScreenState.Message.Error(
              ButtonLabel.ErrorMessageResource(AppStrings.personalDetailsUploadError))
      PersonalDetailsState.Idle -> ScreenState.Idle
      // Loading shows no message here; ButtonStateMapper covers that case with its Loading button.
      PersonalDetailsState.Loading -> ScreenState.Idle
    }
  }
}
