package com.dalnolix.account.presentation.personaldetails

import com.dalnolix.AppStrings
import com.dalnolix.app.ButtonLabel
import com.dalnolix.app.ButtonState
import com.dalnolix.account.presentation.personaldetails.PersonalDetailsValidator.ValidationState
import com.dalnolix.user.domain.PersonalDetailsUseCase.PersonalDetailsState

class ButtonStateMapper {

  fun mapToButtonState(
      uploadStatus: PersonalDetailsState,
      validationResult: ValidationState,
  ): ButtonState {
    val label: ButtonLabel = ButtonLabel.ErrorMessageResource(AppStrings.personalDetailsButtonLabel)
    // Only ValidChange lets the button be pressed, and the other two validation states keep it
    // disabled. After that, a save in progress shows loading, while idle, success and error allow
    // another attempt.
    return when (validationResult) {
      is ValidationState.NotChangedState -> ButtonState.Disabled(label)
      is ValidationState.InvalidChange -> ButtonState.Disabled(label)
      is ValidationState.ValidChange -> {
        when (uploadStatus) {
          is PersonalDetailsState.Idle -> ButtonState.Enabled(label)
          is PersonalDetailsState.Success -> ButtonState.Enabled(label)
          is PersonalDetailsState.Error -> ButtonState.Enabled(label)
          is PersonalDetailsState.Loading -> ButtonState.Loading(label)
        }
      }
    }
  }
}
