/*
 * Chooses the rate button's state, with loading checked first, then an i of zero giving Disabled,
 * else Enabled. For example, create(0, false) gives Disabled and create(0, true) gives Loading.
 */
package com.dalnolix.plus.presentation.rate;

import com.dalnolix.AppStrings;
import com.dalnolix.app.ButtonLabel;
import com.dalnolix.app.ButtonState;

public final class RateActionFactory {
    private final ButtonLabel.ErrorMessageResource rateHandler = new ButtonLabel.ErrorMessageResource(AppStrings.rateText);

    public final ButtonState create(int i, boolean z) {
        return z ? new ButtonState.Loading(this.rateHandler) : i == 0 ? new ButtonState.Disabled(this.rateHandler) : new ButtonState.Enabled(this.rateHandler);
    }
}
