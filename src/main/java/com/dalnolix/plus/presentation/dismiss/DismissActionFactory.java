/*
 * Maps a loading flag to a button state that carries the dismiss label: Loading when the flag is
 * true, otherwise Enabled, never Disabled.
 */
package com.dalnolix.plus.presentation.dismiss;

import com.dalnolix.AppStrings;
import com.dalnolix.app.ButtonLabel;
import com.dalnolix.app.ButtonState;

public final class DismissActionFactory {
    /**
     * Shared by every state this factory returns.
     */
    private final ButtonLabel.ErrorMessageResource dismissHandler = new ButtonLabel.ErrorMessageResource(AppStrings.dismissText);

    public final ButtonState create(boolean z) {
        return z ? new ButtonState.Loading(this.dismissHandler) : new ButtonState.Enabled(this.dismissHandler);
    }
}
