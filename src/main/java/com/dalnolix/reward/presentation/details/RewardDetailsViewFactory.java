/*
 * Picks the details button state: Loading while the reward result is Idle or the form is Loading,
 * otherwise Enabled if claimable, else Disabled; every variant carries the same label resource.
 */
package com.dalnolix.reward.presentation.details;

import com.dalnolix.AppStrings;
import com.dalnolix.app.ButtonLabel;
import com.dalnolix.app.ButtonState;
import com.dalnolix.reward.RewardResult;
import com.dalnolix.reward.domain.RewardFormUseCase;

public final class RewardDetailsViewFactory {
    public final ButtonState createRewardView(boolean isRewardClaimable, RewardResult rewardResult, RewardFormUseCase.FormState formState) {
        ButtonLabel.ErrorMessageResource errorMessageResource = new ButtonLabel.ErrorMessageResource(AppStrings.rewardDetailsButtonLabel);
        // The loading test comes first, so a claimable reward still shows Loading while either
        // input is pending.
        return ((rewardResult instanceof RewardResult.Idle) || (formState instanceof RewardFormUseCase.FormState.Loading)) ? new ButtonState.Loading(errorMessageResource) : isRewardClaimable ? new ButtonState.Enabled(errorMessageResource) : new ButtonState.Disabled(errorMessageResource);
    }
}
